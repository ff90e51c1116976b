/*
 * Gives the GCM decryptor base its raw operations by delegating them to the wrapped cipher.
 */
package com.ibm.health.common.crypto.cipher

internal class JvmAesGcmDecryptor(
    cipher: JvmAesGcm
) : BaseAesGcmDecryptor(), RawDecryptor by cipher
