/*
 * Declares how a platform reports NFC support, with enablement observable as a StateFlow.
 */
package com.ibm.health.common.utils

import kotlinx.coroutines.flow.StateFlow

interface NfcProvider {
    fun isNfcSupported(): Boolean
    val isNfcEnabled: StateFlow<Boolean>
}
