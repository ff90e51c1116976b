/*
 * Copies each reported size's height into the shared header height state; the width is ignored.
 */
package com.ibm.health.ui.compose.component.bottomsheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

private class HeaderHeightUpdater(
    private val headerHeight: MutableState<Int>
) : (IntSize) -> Unit {
    override fun invoke(size: IntSize) {
        headerHeight.value = size.height
    }
}
