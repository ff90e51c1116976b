package com.ibm.health.ui.compose.component.header

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import com.ibm.health.ui.compose.component.button.HuiBackButton
import com.ibm.health.ui.compose.component.button.HuiCloseButton

/** A slot of a scaffold's header. */
typealias HuiScaffoldContent = @Composable () -> Unit

/** The back button for the leading slot of a header. */
@Composable
fun LeadingIconBack() {
    HuiBackButton()
}

/** A close button for the leading slot of a header; it goes back like the back button. */
val LeadingIconClose: HuiScaffoldContent = {
    val backPressedDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    HuiCloseButton { backPressedDispatcher?.onBackPressed() }
}
