/*
 * Links one form input's state to the requester that moves focus to it.
 */
package com.ibm.health.ui.compose.component.input

import androidx.compose.ui.focus.FocusRequester
import com.ibm.health.common.ui.navigation.InputState

class HuiInputState(val inputState: InputState, val focusRequester: FocusRequester)
