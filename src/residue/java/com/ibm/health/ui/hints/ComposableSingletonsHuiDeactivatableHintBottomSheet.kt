/*
 * Holds one composable lambda that draws the deactivatable hint sheet content using fixed resource
 * choices instead of the mock options.
 */
package com.ibm.health.ui.hints

import androidx.compose.runtime.Composable
import com.ibm.health.ui.R
import com.ibm.ibmhealth_ui_common.R as CommonR

/**
 * As an object, it is created once, so every read of lambda1 returns the same lambda instance.
 */
object ComposableSingletonsHuiDeactivatableHintBottomSheet {
  /**
   * All three listeners are empty, so clicks change nothing; the checkbox is shown while
   * isShowBottomSheetNow stays false.
   */
  internal val lambda1: @Composable () -> Unit = {
      HuiDeactivatableHintBottomSheet_Content(options = DeactivatableHintOptions(titleRes = CommonR.string.hui_export_success_message_common,iconRes = R.drawable.ega_empty_state_vaccine, messageRes = CommonR.string.hui_error_permission_data_access_message_common, checkBoxHintRes =CommonR.string.hui_error_no_viewer_message_common,checkBoxLabelRes = CommonR.string.hui_show_text_button_a11y,callToActionRes = CommonR.string.hui_continue_common,hintId = "", showBackButton = false), showCheckbox = true, onDismissListener = {}, onCheckBoxClickListener = {}, onContinueClickListener = {}, isShowBottomSheetNow = false,)
  }
}
