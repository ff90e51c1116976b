/*
 * Declares two boolean queries for whether NFC is supported and enabled.
 */
package com.ibm.health.ui.util

interface NfcProvider {
    fun isNfcEnabled(): Boolean
    fun isNfcSupported(): Boolean
}
