/*
 * Builds a clickable card from an inflated layout holding a title, subtitle, icon and badge count,
 * and exposes those inner views through getters on the binding. Construction reads optional XML
 * attributes to fill the title, subtitle and icon. Later callers change content through the
 * setters, toggle the badge with a count, and attach a click handler to the whole card.
 */
package com.ibm.health.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.ibm.health.ui.databinding.EgaCommonComponentActionCardBinding
import com.ibm.health.ui.util.readAttributes
import com.ibm.health.ui.util.toVisibility

/**
 * Action Card component that serves as a button with text description.
 */
internal class HuiDocumentActionCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Property initializers run in declaration order before the init block, so the binding exists
     * by the time attributes are applied through the view getters.
     */
    private val binding =
        EgaCommonComponentActionCardBinding.inflate(LayoutInflater.from(context), this)

    internal val titleTextView: TextView
        get() = binding.egaActionCardTitle
    internal val subtitleTextView: TextView
        get() = binding.egaActionCardSubtitle
    internal val iconImageView: ImageView
        get() = binding.egaActionCardIcon

    internal val badgeCountTextView: TextView
        get() = binding.egaActionCardMessageCountText

    init {
        attrs?.let {
            // Each attribute is applied only when present, so missing ones keep whatever the
            // inflated layout defines.
            it.readAttributes(R.styleable.EgaActionCard, context) {
                getString(R.styleable.EgaActionCard_ega_title)?.let { title ->
                    setTitle(title)
                }

                getString(R.styleable.EgaActionCard_ega_subtitle)?.let { subtitle ->
                    setSubtitle(subtitle)
                }

                getDrawable(R.styleable.EgaActionCard_ega_icon)?.let { icon ->
                    setIcon(icon)
                }
            }
        }
    }

    fun setTitle(title: String) {
        titleTextView.text = title
    }

    fun setSubtitle(subtitle: String) {
        subtitleTextView.text = subtitle
    }

    fun setIcon(drawable: Drawable?) {
        iconImageView.setImageDrawable(drawable)
    }

    /***
     * Toggles the badge visibility. Pass a negative value to hide it.
     */
    fun setBadgeCount(count: Int) {
        // A count of 0 shows the badge with text "0", while -1 hides it but still stores the text
        // "-1".
        badgeCountTextView.visibility = (count >= 0).toVisibility()
        badgeCountTextView.text = count.toString()
    }

    /***
     * Sets view on-click listener
     */
    fun setClickAction(action: (view: View) -> Unit) {
        // The listener is attached to the card itself, and a later call replaces the previous one.
        this.setOnClickListener(action)
    }

}
