/*
 * Reports NFC availability from the default adapter: supported means an adapter exists, and
 * enabled also requires it switched on.
 */
package com.ibm.health.ui.util

import android.content.Context
import android.nfc.NfcAdapter

class NfcProviderImpl(private val context: Context) : NfcProvider {

    override fun isNfcSupported(): Boolean =
        NfcAdapter.getDefaultAdapter(context) != null

    override fun isNfcEnabled(): Boolean =
        isNfcSupported() && NfcAdapter.getDefaultAdapter(context).isEnabled
}
