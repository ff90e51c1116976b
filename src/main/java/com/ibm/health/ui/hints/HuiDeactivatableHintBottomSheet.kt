package com.ibm.health.ui.hints

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import com.ibm.health.ui.compose.common.isCompactHeight
import com.ibm.health.ui.navigation.HuiScreenWithResult
import com.ibm.health.ui.navigation.setScreenResult
import com.ibm.health.ui.viewmodel.buildReactiveState

/**
 * Returns true when the hint sheet is confirmed and false when it is cancelled.
 */
class HuiDeactivatableHintBottomSheet(private val args: HuiDeactivatableHintBottomSheetNav) :
    HuiScreenWithResult<Boolean> {

    @Composable
    override fun Content() {
        val vm = buildReactiveState {
            HuiDeactivatableHintViewModel(scope, args.options.hintId)
        }

        // The checkbox redraws whenever hintDeactivated emits a new value.
        val checkBoxState by vm.hintDeactivated.collectAsState()

        // Only confirm calls submitCheckBoxState before returning true; cancel returns false
        // without submitting the checkbox state.
        HuiDeactivatableHintBottomSheet_Content(
            args.options,
            checkBoxState,
            vm::onCheckBoxChanged,
            onConfirm = {
                vm.submitCheckBoxState()
                setScreenResult(true)
            },
            onCancel = { setScreenResult(false) },
            isCompactHeight()
        )
    }
}
