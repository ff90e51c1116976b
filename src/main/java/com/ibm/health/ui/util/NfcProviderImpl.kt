package com.ibm.health.ui.util

import android.content.Context
import android.nfc.NfcAdapter

/**
 * The adapter is looked up on every read rather than cached.
 */
class NfcProviderImpl(private val context: Context) : NfcProvider {

    override val isNfcSupported: Boolean
        get() = NfcAdapter.getDefaultAdapter(context) != null

    override val isNfcEnabled: Boolean
        get() = isNfcSupported && NfcAdapter.getDefaultAdapter(context).isEnabled
}
