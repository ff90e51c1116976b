/*
 * Gives the CBC decryptor base its raw operations by delegating them to the wrapped cipher.
 */
package com.ibm.health.common.crypto.cipher

internal class JvmAesCbcDecryptor(
    cipher: JvmAesCbc
) : BaseAesCbcDecryptor(), RawDecryptor by cipher
