/*
 * Gives the GCM encryptor base its raw operations by delegating them to the wrapped cipher.
 */
package com.ibm.health.common.crypto.cipher

internal class JvmAesGcmEncryptor(
    cipher: JvmAesGcm
) : BaseAesGcmEncryptor(), RawEncryptor by cipher
