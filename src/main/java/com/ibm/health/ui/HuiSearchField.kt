/*
 * Search input built from an inflated layout that holds a text field and a clear button, exposing
 * the field's text and hint as strings. The constructor reads the clear-button mode, text and hint
 * attributes, then initClearButton sets the button's first visibility and installs the field's
 * listeners. Mode 1 shows the clear button only while the text is non-empty, and any other value
 * keeps it visible. Every edit, including a clear, updates that state and then calls the
 * text-change action.
 */
package com.ibm.health.ui

import android.content.Context
import android.graphics.Rect
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout

import com.ibm.health.ui.databinding.EgaCommonComponentSearchFieldBinding
import com.ibm.health.ui.listeners.SimpleTextWatcher
import com.ibm.health.ui.util.hideKeyboard
import com.ibm.health.ui.util.showKeyboard

class HuiSearchField : ConstraintLayout {

    private var onTextChangeAction: ((String) -> Unit)? = null

    private var binding: EgaCommonComponentSearchFieldBinding

    /**
     * Read from ega_clear_visibility; it is 0 when absent, which keeps the clear button always
     * visible.
     */
    private var clearVisibilityMode: Int = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context, attrs, defStyleAttr
    ) {
        binding = EgaCommonComponentSearchFieldBinding.inflate(
            LayoutInflater.from(context), this
        )

        val a = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.HuiSearchField,
            0, 0
        )

        clearVisibilityMode = a.getInt(R.styleable.HuiSearchField_ega_clear_visibility,0)

        // The initial text is set before any text listener exists, so it triggers no callback; the
        // clear button state for it is computed in initClearButton.
        a.getString(R.styleable.HuiSearchField_ega_text)?.let { text = it }
        a.getString(R.styleable.HuiSearchField_ega_hint)?.let { hint = it }
        a.recycle()
        initClearButton()
    }

    var text: String
        get() = binding.egaSearchFieldValue.text.toString()
        set(value) = binding.egaSearchFieldValue.setText(value)

    var hint: String
        get() = binding.egaSearchFieldValue.hint.toString()
        set(value) = binding.egaSearchFieldValue.setHint(value)

    /**
     * The clear button and listeners are wired here, called from the constructor once the
     * children are inflated.
     */
    private fun initClearButton() {
        val clearSearchFieldView = binding.egaSearchFieldClear
        clearSearchFieldView.setOnClickListener {
            // Setting the text runs the text watcher, so a clear also hides the button in mode 1
            // and reports an empty string to the text-change action.
            text = ""
        }
        val clearButtonVisibility = when (clearVisibilityMode){
            CLEAR_VISIBILITY_NOT_EMPTY -> if (text.isNotEmpty()) VISIBLE else GONE
            else -> VISIBLE
        }
        clearSearchFieldView.visibility = clearButtonVisibility
        initFieldValueEditTextListener()
    }

    fun focus() {
        focusWithKeyboard()
    }

    /**
     * Clears focus from the inner field only, then hides the keyboard using that field's window
     * token.
     */
    fun loseFocus() {
        binding.egaSearchFieldValue.clearFocus()
        hideKeyboard()
    }

    fun setOnTextChangedAction(action: (String) -> Unit) {
        onTextChangeAction = action
    }


    private fun focusWithKeyboard() {
        with(binding.egaSearchFieldValue) {
            requestFocus()
            context.showKeyboard(this)
            // After a 100 ms delay, asks the ancestors to scroll so the field plus 20 extra pixels
            // below it are on screen. For a field 48 px tall, the requested rectangle spans 0 to
            // width by 0 to 68.
            postDelayed(
                {
                    requestRectangleOnScreen(
                        Rect(
                            0, 0, width, height + VIRTUAL_EDIT_TEXT_HEIGHT
                        )
                    )
                },
                KEYBOARD_ANIMATION_DELAY
            )
        }

    }

    private fun initFieldValueEditTextListener() {
        binding.egaSearchFieldValue.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                loseFocus()
                true
            } else false
        }

        binding.egaSearchFieldValue.addTextChangedListener(object : SimpleTextWatcher {
            override fun afterTextChanged(s: Editable) {
                if(clearVisibilityMode == CLEAR_VISIBILITY_NOT_EMPTY){
                    binding.egaSearchFieldClear.visibility =
                        if (s.isNotEmpty()) View.VISIBLE else View.GONE
                }
                onTextChangeAction?.invoke(s.toString())
            }
        })
    }

    private fun hideKeyboard() {
        context.hideKeyboard(binding.egaSearchFieldValue.windowToken)
    }

    companion object {
        const val KEYBOARD_ANIMATION_DELAY = 100L
        const val VIRTUAL_EDIT_TEXT_HEIGHT = 20
        private const val CLEAR_VISIBILITY_ALWAYS = 0
        private const val CLEAR_VISIBILITY_NOT_EMPTY = 1
    }
}
