/*
 * Selectable list row built on ConstraintLayout with a title, two optional subtitles, a check icon
 * and a count view exposed to subclasses. Subtitles may start as ViewStubs that setSubtitle
 * inflates on their first non-blank value. Every title or subtitle change rebuilds one combined
 * content description on the root view. isChecked swaps the icon drawable.
 */
package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ibm.health.common.utils.takeIfNotBlank
import com.ibm.health.ui.databinding.EgaCommonComponentFsListPickerBinding

@Suppress("UNUSED")
open class HuiFsListPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context, attrs, defStyleAttr
) {
    private val binding = EgaCommonComponentFsListPickerBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    private val pickerTitle: TextView get() = binding.egaComponentFsListPickerTitle
    private val pickerIcon: ImageView get() = binding.egaComponentFsListPickerIcon
    protected val pickerCount: TextView get() = binding.egaComponentFsListPickerCount

    var title: String?
        get() = pickerTitle.text.toString()
        set(value) {
            pickerTitle.text = value

            updateAccessibilityDescription()
        }

    /**
     * Returns null while the id still resolves to an uninflated ViewStub, since only a TextView
     * yields text.
     */
    var subtitle1: String?
        get() = getSubtitle(R.id.ega_component_fs_list_picker_subtitle1)
        set(value) {
            setSubtitle(R.id.ega_component_fs_list_picker_subtitle1, value)

            updateAccessibilityDescription()
        }

    var subtitle2: String?
        get() = getSubtitle(R.id.ega_component_fs_list_picker_subtitle2)
        set(value) {
            setSubtitle(R.id.ega_component_fs_list_picker_subtitle2, value)

            updateAccessibilityDescription()
        }

    /**
     * The initializer bypasses the setter, so the icon shows the layout's drawable until isChecked
     * is first assigned.
     */
    var isChecked = false
        set(value) {
            if (value) {
                pickerIcon.setImageResource(R.drawable.ega_ic_line_selection_checked)
            } else {
                pickerIcon.setImageResource(R.drawable.ega_ic_line_selection_unchecked)
            }

            field = value
        }

    init {
        updateAccessibilityDescription()
    }

    /**
     * Passing no contentDescription clears any earlier override, so the accessibility text falls
     * back to the title text.
     */
    fun setTitle(title: String?, contentDescription: String? = null) {
        pickerTitle.text = title

        pickerTitle.contentDescription = contentDescription

        updateAccessibilityDescription()
    }

    private fun setSubtitle(id: Int, value: String?) {
        val subtitle = findViewById<View>(id)

        // A stub is inflated only for non-blank text, then the id is looked up again to reach the
        // inflated TextView; a blank value on a stub just marks it GONE without inflating it.
        if (subtitle is ViewStub && !value.isNullOrBlank()) {
            subtitle.inflate()

            findViewById<TextView>(id).text = value

            updateAccessibilityDescription()

            return
        }

        if (value.isNullOrBlank()) {
            subtitle.visibility = View.GONE
        } else {
            subtitle.visibility = View.VISIBLE
            (subtitle as? TextView)?.text = value
        }

        updateAccessibilityDescription()
    }

    private fun updateAccessibilityDescription() {
        // Prefers the title's own content description when takeIfNotBlank keeps it, else the title
        // text. Example: title "Sleep", subtitle1 "7 h", subtitle2 null yields "Sleep : ", the
        // header string, then " : 7 h " ending in a space.
        val title = pickerTitle.contentDescription?.toString().takeIfNotBlank() ?: title.orEmpty()
        val headerElementA11y = context.getString(com.ibm.ibmhealth_ui_common.R.string.hui_header_element_a11y)
        binding.root.contentDescription = "$title : $headerElementA11y : ${subtitle1.orEmpty()} ${subtitle2.orEmpty()}"
    }

    private fun getSubtitle(id: Int): String? = (findViewById<View>(id) as? TextView)?.text?.toString()
}
