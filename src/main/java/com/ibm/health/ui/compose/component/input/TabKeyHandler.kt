package com.ibm.health.ui.compose.component.input

import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key

import com.ibm.health.ui.compose.common.HuiFocusProperties
import com.ibm.health.ui.compose.common.isActionDown

@OptIn(ExperimentalComposeUiApi::class)
internal class TabKeyHandler(
    private val huiFocusProperties: MutableState<HuiFocusProperties?>,
    private val focusManager: FocusManager,
    private val showClearable: Boolean,
    private val clearButtonHasFocus: Boolean,
    private val clearButtonFocusRequester: FocusRequester
) : Function1<KeyEvent, Boolean> {
    /**
     * Consumes every Tab event and only moves focus on key down.
     */
    override fun invoke(event: KeyEvent): Boolean {
        //catch tab key clicks
        return if (event.key == Key.Tab) {
            //tabbing
            if (event.isActionDown()) {
                // Shift+Tab goes backwards, then the shown clear button is visited, then the next
                // target.
                when {
                    //currently focused component can explicitly define the previous component (sub-field). Otherwise move to the previous one
                    event.isShiftPressed ->
                        huiFocusProperties.value?.previous?.let {
                            // The explicit previous target wins; without one the focus manager
                            // moves to the previous component.
                            huiFocusProperties.value?.previous?.requestFocus()
                        } ?: focusManager.moveFocus(FocusDirection.Previous) //move to previous hui component

                    //if the clear button is shown and not yet focused, it is the next focus target
                    showClearable && !clearButtonHasFocus ->
                        clearButtonFocusRequester.requestFocus() //focus clear button

                    //currently focused component can explicitly define the next component (sub-field). Otherwise move to the next one
                    else ->
                        huiFocusProperties.value?.next?.let {
                            // The explicit next target wins; without one the focus manager moves
                            // to the next component.
                            huiFocusProperties.value?.next?.requestFocus()
                        } ?: focusManager.moveFocus(FocusDirection.Next) //move to next hui component
                }
            }
            // Key up is consumed too, so the system never handles Tab here.
            true //return true to avoid tabbing by system focus manager
        } else
            false
    }
}
