package com.ibm.health.common.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * An NFC Provider with a configurable value for testing.
 */
class FixedNfcProvider(private val isSupported: Boolean): NfcProvider {
    /**
     * Starts equal to isSupported and is never written, so it never changes.
     */
    private val nfcEnabled = MutableStateFlow(isSupported)
    override fun isNfcSupported(): Boolean = isSupported
    override val isNfcEnabled: StateFlow<Boolean> = nfcEnabled
}
