/*
 * Single-line text input styled as a search bar, with a search icon on the left by default and an
 * optional icon on the right, both held as compound drawables. The constructor applies colors,
 * padding, a 60-character length limit and the layout attributes. It also wires two listeners: a
 * text watcher that forwards every edit to the text-change action, and a touch listener that
 * treats a release over the right icon as a click. Callers can register either action at any time,
 * because each listener reads the stored action only when the event arrives.
 */
package com.ibm.health.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.ibm.health.ui.listeners.SimpleTextWatcher
import com.ibm.health.ui.util.readAttributes

class HuiSearchBar : AppCompatEditText {

    private var onTextChangeAction: ((String) -> Unit)? = null
    private var onRightIconClickAction: (() -> Unit)? = null
    /**
     * Assigning replaces the whole filters array with one length filter, so any input filter set
     * earlier is dropped. The initial 0 is stored without running this setter, so the real limit
     * comes from the constructor.
     */
    var maxLength: Int = 0
        set(value) {
            field = value
            val lengthFilter = InputFilter.LengthFilter(value)
            filters = arrayOf(lengthFilter)
        }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        setTextColor(ContextCompat.getColor(context, com.ibm.ibmhealth_ui_common.R.color.ega_hui_onBackground100))
        setHintTextColor(ContextCompat.getColorStateList(context, R.color.ega_text_input_hint))
        // The default search icon is set before the attributes are read, so an ega_left_icon
        // attribute replaces it.
        setLeftIcon(R.drawable.ega_hui_ic_search)
        background = ContextCompat.getDrawable(context, R.drawable.ega_hui_search_bar_bg)
        val padding = context.resources.getDimensionPixelSize(com.ibm.ibmhealth_ui_common.R.dimen.ega_hui_search_bar_padding)
        setPadding(padding, padding, padding, padding)
        compoundDrawablePadding = padding
        maxLength = DEFAULT_MAX_LENGTH
        setSingleLine()
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        initFieldValueEditTextListener()
        initRightIconClickListener()
        setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            context.resources.getDimension(com.ibm.ibmhealth_ui_common.R.dimen.ega_material_text_body1)
        )
        attrs?.let {
            it.readAttributes(R.styleable.HuiSearchBar, context) {
                val leftIcon = getDrawable(R.styleable.HuiSearchBar_ega_left_icon)
                leftIcon?.let { icon -> setLeftIcon(icon) }
            }
        }

        attrs?.let {
            it.readAttributes(R.styleable.HuiSearchBar, context) {
                val rightIcon = getDrawable(R.styleable.HuiSearchBar_ega_right_icon)
                rightIcon?.let { icon -> setRightIcon(icon) }
            }
        }
    }

    fun setOnTextChangedAction(action: (String) -> Unit) {
        onTextChangeAction = action
    }

    fun setOnRightIconClickedAction(action: () -> Unit) {
        onRightIconClickAction = action
    }

    fun setLeftIcon(drawable: Drawable?) {
        // Copies the current four drawables, replaces only the left slot and reapplies them, so
        // the right icon survives; the indexes follow the left, top, right, bottom order of
        // compoundDrawables.
        val drawables = compoundDrawables
        drawables[LEFT] = drawable
        setDrawables(drawables)
    }

    fun setLeftIcon(@DrawableRes iconRes: Int) {
        setLeftIcon(ContextCompat.getDrawable(context, iconRes))
    }

    fun setRightIcon(drawable: Drawable?) {
        val drawables = compoundDrawables
        drawables[RIGHT] = drawable
        setDrawables(drawables)
    }

    fun setRightIcon(@DrawableRes iconRes: Int) {
        setRightIcon(ContextCompat.getDrawable(context, iconRes))
    }

    private fun setDrawables(drawables: Array<Drawable?>) {
        // Intrinsic bounds make each drawable's bounds its own size, which the right-icon hit test
        // reads.
        this.setCompoundDrawablesWithIntrinsicBounds(
            drawables[LEFT],
            drawables[TOP],
            drawables[RIGHT],
            drawables[BOTTOM]
        )
    }

    private fun initFieldValueEditTextListener() {
        this.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(s: Editable) {
                onTextChangeAction?.invoke(s.toString())
            }
        })
    }

    private fun initRightIconClickListener() {
        // A touch released over the right compound drawable counts as an icon click
        this.setOnTouchListener { view, event ->
            val drawable = compoundDrawables[RIGHT]
            if (event?.action == MotionEvent.ACTION_UP && drawable != null) {
                // The hit area is the rightmost strip of the view, as wide as the icon: for a view
                // 400 px wide and a 48 px icon, a release at x 352 or more counts. Returning true
                // consumes the event, while any other touch returns false and gets the normal
                // EditText handling.
                if (event.x >= (width - drawable.bounds.width())) {
                    onRightIconClickAction?.invoke()
                    view?.performClick()
                    return@setOnTouchListener true
                }
            }
            false
        }
    }

    private companion object {
        const val DEFAULT_MAX_LENGTH = 60
        const val LEFT = 0
        const val RIGHT = 2
        const val TOP = 1
        const val BOTTOM = 3
    }

}
