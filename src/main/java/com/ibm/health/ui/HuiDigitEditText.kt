package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.widget.AppCompatEditText

/*
 * Overrides onKeyDown and onKeyUp and links them: a digit key down is remembered as the
 * pending key, and a key up is swallowed when the pending key belongs to another view.
 *
 * Key handling is first delegated to an internal key listener before falling back to the
 * default behaviour.
 */
class HuiDigitEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) :
    AppCompatEditText(context, attrs, defStyleAttr) {

    var internalKeyListener: View.OnKeyListener? = null

    /* Only a single pending key is kept. */
    private data class KeyHandler(val code: Int, val viewId: Int)

    companion object {
        /**
         * Shared by every instance, so a digit pressed in one field is seen by the key up in
         * another.
         */
        private var pendingKey: KeyHandler? = null
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        /*
         * Remember digit key presses as the pending key, anything else clears it.
         */
        if (keyCode in (KeyEvent.KEYCODE_0..KeyEvent.KEYCODE_9)) {
            pendingKey = KeyHandler(keyCode, id)
        } else {
            pendingKey = null
        }

        // A true result from internalKeyListener consumes the event and skips the default
        // handling.
        return internalKeyListener?.onKey(this, keyCode, event) == true || super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        /*
         * The pending key belongs to another view -> Swallow this
         */
        if ((pendingKey?.viewId ?: id) != id) {
            return true
        }

        return internalKeyListener?.onKey(this, keyCode, event) == true || super.onKeyUp(keyCode, event)
    }
}
