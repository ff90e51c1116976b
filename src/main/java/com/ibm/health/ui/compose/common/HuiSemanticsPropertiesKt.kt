@file:JvmName("HuiSemanticsPropertiesKt")

package com.ibm.health.ui.compose.common

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Whether a keyboard focus border has been added.
 */
var SemanticsPropertyReceiver.hasKeyboardFocusBorder by HuiSemanticsProperties.HasKeyboardFocusBorder
