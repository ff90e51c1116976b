/*
 * Connects a MaskTextProcessor to an EditText. onTextChanged records the edit range, and
 * afterTextChanged swaps in the processed, colored text and places the cursor.
 */
package com.ibm.health.ui.listeners

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class MaskTextWatcher(
    private val editText: EditText,
    private val processor: MaskTextProcessor
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        processor.prepare(start, before, count)
    }

    override fun afterTextChanged(s: Editable) {
        update(editText, this) {
            val (text, position) = processor.process(s.toString())
            it.setText(processor.createSpan(text))
            it.setSelection(position)
        }

    }

    /**
     * The watcher is detached while setText runs, so the rewrite does not re-enter this watcher
     * and loop. It is attached again afterwards.
     */
    private fun update(editText: EditText, watcher: TextWatcher, f: (EditText) -> Unit) {
        editText.removeTextChangedListener(watcher)
        f(editText)
        editText.addTextChangedListener(watcher)
    }
}
