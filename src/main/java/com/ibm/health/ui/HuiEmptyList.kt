/*
 * Shows an empty-list state made of a title, subtitle and icon, inflated into this layout. XML
 * attributes are read at construction, and the title and subtitle are shown only when their text
 * is not blank. The container's margins are taken from dimension resources, with a default bottom
 * margin when the attribute is absent. After construction, callers can update the text, icon and
 * margins through the public setters.
 */
package com.ibm.health.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible

import com.ibm.health.ui.databinding.EgaHuiEmptyListBinding
import com.ibm.health.ui.util.getSpanned
import com.ibm.health.ui.util.readAttributes
import com.ibm.health.ui.util.setMargins

/**
 * EGA list empty state view. Used to notify that there are no elements on the list yet.
 */
internal class HuiEmptyList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The layout is attached directly to this LinearLayout, so its views become children of the
     * component.
     */
    private val binding: EgaHuiEmptyListBinding =
        EgaHuiEmptyListBinding.inflate(LayoutInflater.from(context), this, true)

    internal val titleTextView: TextView
        get() = binding.emptyListTitle
    internal val subtitleTextView: TextView
        get() = binding.emptyListSubtitle
    internal val iconImageView: ImageView
        get() = binding.emptyListIcon

    init {
        attrs?.let {
            it.readAttributes(R.styleable.HuiEmptyList, context) {
                // A missing title or subtitle attribute becomes an empty string, which hides that
                // text view.
                setTitleOrHide(getString(R.styleable.HuiEmptyList_ega_title) ?: "")
                setSubtitleOrHide(getString(R.styleable.HuiEmptyList_ega_subtitle) ?: "")
                getDrawable(R.styleable.HuiEmptyList_ega_icon)?.let { icon ->
                    setIcon(icon)
                }

                // The bottom value is a dimension resource id and falls back to the library
                // default when the attribute is unset.
                binding.emptyListContainer.setMargins(
                    bottom = getResourceId(
                        R.styleable.HuiEmptyList_ega_margin_bottom,
                        com.ibm.ibmhealth_ui_common.R.dimen.ega_empty_list_state_subtitle_margin_button
                    )
                )
            }
        }
    }

    fun setTitleOrHide(title: String) {
        titleTextView.text = title.getSpanned()
        // The check uses the raw string rather than the spanned text, so "   " sets whitespace
        // text but hides the view.
        titleTextView.isVisible = title.isNotBlank()
    }

    fun setSubtitleOrHide(subtitle: String) {
        subtitleTextView.text = subtitle.getSpanned()
        subtitleTextView.isVisible = subtitle.isNotBlank()
    }

    fun setIcon(drawable: Drawable?) {
        iconImageView.setImageDrawable(drawable)
    }

    /**
     * This overload takes a drawable resource id instead of a drawable already loaded.
     */
    fun setIcon(@DrawableRes iconRes: Int) {
        iconImageView.setImageResource(iconRes)
    }

    /**
     * All arguments are dimension resource ids, not pixel values, and are forwarded in start, top,
     * end, bottom order to the container.
     */
    fun setMargins(
        @DimenRes startMarginRes: Int? = null,
        @DimenRes topMarginRes: Int? = null,
        @DimenRes endMarginRes: Int? = null,
        @DimenRes bottomMarginRes: Int? = null
    ) {
        binding.emptyListContainer.setMargins(
            startMarginRes,
            topMarginRes,
            endMarginRes,
            bottomMarginRes
        )
    }

}
