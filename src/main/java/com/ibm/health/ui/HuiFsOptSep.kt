/*
 * A centred label with a fixed text style, a separator background and the optional-fields section
 * title, all set in init, so they replace any text appearance, gravity, background or text given
 * in layout XML.
 */
package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

class HuiFsOptSep @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        setTextAppearance(R.style.EgaText_Label_Text_02)
        gravity = Gravity.CENTER_HORIZONTAL
        setBackgroundResource(R.drawable.ega_common_fs_opt_sep)
        setText(com.ibm.ibmhealth_ui_common.R.string.hui_entry_optional_fields_sectiontitle_common)
    }
}
