@file:JvmName("NfcListenerKt")

package com.ibm.health.ui.util

import android.nfc.tech.IsoDep

/**
 * A helper method intended to simplify reading from NFC
 *
 * @return an IsoDep instance for the discovered tag
 */
suspend fun awaitNfcConnection(): IsoDep {
    // Suspends until a tag arrives, using request code 0.
    val nfcTag = NfcListener().awaitTag()
    return IsoDep.get(nfcTag)
}
