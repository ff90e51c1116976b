/*
 * Callback that writes each received focus properties value, null included, into a shared
 * MutableState.
 */
package com.ibm.health.ui.compose.component.input

import androidx.compose.runtime.MutableState

import com.ibm.health.ui.compose.common.HuiFocusProperties

private class HuiFocusPropertiesSetter(private val huiFocusProperties: MutableState<HuiFocusProperties?>) :
    Function1<HuiFocusProperties?, Unit> {
    override fun invoke(properties: HuiFocusProperties?) {
        huiFocusProperties.value = properties
    }
}
