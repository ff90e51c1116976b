/*
 * Collects a six-character CAN from six inputs, moving focus forward as characters are typed and
 * backward on delete. Every text change goes through updateState, which writes a HuiCanCodeState
 * into state and then calls onInputUpdate with the same values. getInputFields builds a fresh
 * array in field order on each call, so that order decides both focus traversal and the joined
 * string.
 */
package com.ibm.health.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elvitro.reactivestate.MutableValueFlow
import com.ibm.health.ui.databinding.EgaHuiCanCodeInputBinding
import com.ibm.health.ui.util.hideKeyboard
import com.ibm.health.ui.util.setAccessibilityHeading
import com.ibm.health.ui.util.setRoleDescriptionAndActionHint

public class HuiCanCodeInput
    @JvmOverloads
    public constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : ConstraintLayout(context, attrs, defStyleAttr) {
        public var onInputUpdate: ((String, Boolean) -> Unit)? = null
        public var onInfoButtonClick: (() -> Unit)? = null
        private val binding: EgaHuiCanCodeInputBinding =
            EgaHuiCanCodeInputBinding.inflate(LayoutInflater.from(context), this)
        private val infoButton: ImageView get() = binding.codeInfo
        private val codeLabel: View get() = binding.codeLabel
        // Starts empty and invalid, and is rewritten after each text change in any field.
        public val state: MutableValueFlow<HuiCanCodeState> = MutableValueFlow(HuiCanCodeState("", false))

        init {
            // Runs before any callback can be assigned, so onInputUpdate is still null and only
            // state is set.
            updateState()
            infoButton.setOnClickListener {
                onInfoButtonClick?.invoke()
            }

            getInputFields().forEachIndexed { index, text ->
                val next = getInputFields().getOrElse(index + 1) { text }
                val prev = getInputFields().getOrElse(index - 1) { text }

                text.addTextChangedListener(
                    object : TextWatcher {
                        override fun beforeTextChanged(
                            s: CharSequence?,
                            start: Int,
                            count: Int,
                            after: Int,
                        ) = Unit

                        override fun onTextChanged(
                            s: CharSequence?,
                            start: Int,
                            before: Int,
                            count: Int,
                        ) = Unit

                        override fun afterTextChanged(s: Editable?) {
                            // Clearing a field leaves s empty, so focus stays put but the state is
                            // still recomputed.
                            if (!s.isNullOrEmpty()) {
                                if (next != text) {
                                    next.requestFocus()
                                } else {
                                    text.context.hideKeyboard(text.windowToken)
                                }
                            }
                            updateState()
                        }
                    },
                )

                // Consumes delete on key down only. An empty field hands focus back, while a
                // filled one is cleared, which fires afterTextChanged.
                text.internalKeyListener = View.OnKeyListener { _, keyCode, event ->
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                        if (text.text.isNullOrEmpty()) {
                            prev.requestFocus()
                        } else {
                            text.setText(null)
                        }
                        true
                    } else {
                        false
                    }
                }

                // Reads each field's position out of six, so index 2 is announced as digit 3 of 6.
                text.setRoleDescriptionAndActionHint(
                    roleDescription = resources.getString(com.ibm.ibmhealth_ui_common.R.string.hui_input_field_a11y),
                    contentDescription =
                        resources.getString(
                            com.ibm.ibmhealth_ui_common.R.string.hui_can_screen_field_digit_accessibility_common,
                            (index + 1).toString(),
                            "6",
                        ),
                )
            }
            codeLabel.setAccessibilityHeading()
        }

        internal fun getInputFields() =
            arrayOf(
                binding.codeInput1,
                binding.codeInput2,
                binding.codeInput3,
                binding.codeInput4,
                binding.codeInput5,
                binding.codeInput6,
            )

        // Validity is decided by length, not by the content of the characters. For example, five
        // filled fields give a length of 5 against 6 and are invalid.
        public fun isValid(can: String): Boolean = can.length == getInputFields().size

        // Keyboard focus order starts at the info button and then follows the six fields.
        public fun getKeyboardFocusViews(): Array<View> = arrayOf<View>(infoButton) + getInputFields()

        private fun updateState() {
            val can = getCAN()
            state.value = HuiCanCodeState(can, isValid(can))
            onInputUpdate?.invoke(can, isValid(can))
        }

        // Concatenates the field texts in order with no separator.
        private fun getCAN() = getInputFields().joinToString("") { it.text.toString() }
    }
