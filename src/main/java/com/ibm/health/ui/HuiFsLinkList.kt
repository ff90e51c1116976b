/*
 * Link-list row built on LinearLayout with a title, an optional subtitle and a tinted icon,
 * inflated and attached to itself. The title and subtitle setters keep the raw value in private
 * fields and touch the views only outside edit mode, where the getters return an empty string.
 * iconColor and titleTextColor apply to their views whenever assigned, and init feeds XML
 * attributes through these same setters when an AttributeSet is given.
 */
package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.ibm.health.ui.databinding.EgaCommonComponentFsLinkListBinding
import com.ibm.health.ui.util.setOrHideIfEmpty

@Suppress("UNUSED")
class HuiFsLinkList @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(
    context, attrs, defStyleAttr
) {
    private val binding = EgaCommonComponentFsLinkListBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    internal val linkListTitle: TextView get() = binding.egaComponentFsLinkListTitle
    internal val linkListSubtitle: TextView get() = binding.egaComponentFsLinkListSubtitle
    internal val linkListIcon: ImageView get() = binding.egaComponentFsLinkListIcon

    /**
     * Last values given to title and subtitle, recorded even in edit mode when the views are left
     * unchanged.
     */
    private var titleValue: String? = null
    private var subtitleValue: String? = null

    /**
     * Reads the view rather than titleValue, so a null assigned reads back as an empty string.
     */
    var title: String?
        get() = if (!isInEditMode) linkListTitle.text.toString() else ""
        set(value) {
            titleValue = value
            if (!isInEditMode) {
                linkListTitle.text = value
            }
        }

    var subtitle: String?
        get() = if (!isInEditMode) linkListSubtitle.text.toString() else ""
        set(value) {
            subtitleValue = value
            if (!isInEditMode) {
                linkListSubtitle.setOrHideIfEmpty(value, linkListSubtitle)
            }
        }

    /**
     * The initializer does not run the setter, so no tint is applied until something assigns
     * iconColor; setupAttributes does so only when attrs is non-null.
     */
    var iconColor: Int = ContextCompat.getColor(context, defaultIconColor)
        set(value) {
            field = value
            linkListIcon.setColorFilter(value)
        }

    var titleTextColor: Int = ContextCompat.getColor(context, defaultTextColor)
        set(value) {
            field = value
            linkListTitle.setTextColor(value)
        }

    init {
        // Must stay below binding and the color properties: init runs in declaration order, and
        // the setters it triggers use the views.
        setupAttributes(attrs)
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.HuiFsLinkList, 0, 0).apply {
                getString(R.styleable.HuiFsLinkList_ega_title)?.let { title ->
                    this@HuiFsLinkList.title = title
                }

                getString(R.styleable.HuiFsLinkList_ega_subtitle)?.let { subtitle ->
                    this@HuiFsLinkList.subtitle = subtitle
                }

                iconColor = getColor(
                    R.styleable.HuiFsLinkList_ega_icon_color,
                    ContextCompat.getColor(context, defaultIconColor)
                )

                titleTextColor = getColor(
                    R.styleable.HuiFsLinkList_ega_title_color,
                    ContextCompat.getColor(context, defaultTextColor)
                )

                recycle()
            }
        }
    }

    companion object {
        @ColorRes
        private val defaultIconColor = com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBackground70

        @ColorRes
        private val defaultTextColor = com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBackground
    }
}
