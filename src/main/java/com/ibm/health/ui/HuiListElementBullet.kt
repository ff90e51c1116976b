package com.ibm.health.ui

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.BulletSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.core.widget.TextViewCompat
import com.ibm.health.ui.util.getSpanned
import com.ibm.health.ui.util.setRoleDescriptionForItemInList

/** One element of a bulleted list; its text may hold HTML. */
class HuiListElementBullet @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        context.obtainStyledAttributes(attrs, R.styleable.HuiListElementBullet, defStyleAttr, 0).run {
            getString(R.styleable.HuiListElementBullet_ega_text)?.let { setSpanned(it) }
            if (getBoolean(R.styleable.HuiListElementBullet_ega_text_bold, false)) styleTextBold()
            if (hasValue(R.styleable.HuiListElementBullet_ega_numeration_position)) {
                setRoleDescriptionForItemInList(
                    getInt(R.styleable.HuiListElementBullet_ega_numeration_position, 1) - 1,
                    getInt(R.styleable.HuiListElementBullet_ega_numeration_size, 1),
                    text?.toString(),
                )
            }
            recycle()
        }
    }

    /** Shows [text], read as HTML, behind a bullet. */
    fun setSpanned(text: String) {
        val spanned = text.getSpanned()
        this.text = SpannableString(spanned).apply {
            setSpan(BulletSpan(resources.getDimensionPixelSize(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_one)), 0, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    /** Shows [text] behind a bullet, or hides the element when there is no text. */
    fun setTextOrHide(text: String?) {
        isVisible = !text.isNullOrBlank()
        if (!text.isNullOrBlank()) setSpanned(text)
    }

    /** Shows the text in bold. */
    fun styleTextBold() = setTypeface(typeface, Typeface.BOLD)

    /** Applies the text style of list elements. */
    fun styleText() {
        TextViewCompat.setTextAppearance(this, R.style.EgaHuiBulletElement)
    }
}
