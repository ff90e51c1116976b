/*
 * Decryption failure carrying both its cause and the object that failed.
 */
package com.ibm.ega.android.communication.encryption

class DecryptFailedException(
    cause: Throwable,
    val dto: Any
) : IllegalStateException(cause)
