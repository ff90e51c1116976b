package com.ibm.health.ui.listeners

import android.text.Editable
import android.text.TextWatcher

/** A [TextWatcher] where only the callbacks needed are overridden. */
interface SimpleTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) = Unit
}
