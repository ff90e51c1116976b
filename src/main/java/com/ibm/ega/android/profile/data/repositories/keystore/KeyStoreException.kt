/*
 * A sealed failure type for the key store with a single singleton case.
 */
package com.ibm.ega.android.profile.data.repositories.keystore

sealed class KeyStoreException : Exception() {
    object HexRegistrationKeyNumberFormatException : KeyStoreException()
}
