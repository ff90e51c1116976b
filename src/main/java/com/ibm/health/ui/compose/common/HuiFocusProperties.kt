package com.ibm.health.ui.compose.common

import androidx.compose.ui.focus.FocusRequester

/**
 * Set of [FocusRequester]s to control focus transfer.
 *
 * @param next [FocusRequester] to transfer focus forward.
 * @param previous [FocusRequester] to transfer focus backwards.
 */
data class HuiFocusProperties(
    val next: FocusRequester,
    val previous: FocusRequester,
)
