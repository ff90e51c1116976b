/*
 * Gives the CBC encryptor base its raw operations by delegating them to the wrapped cipher.
 */
package com.ibm.health.common.crypto.cipher

internal class JvmAesCbcEncryptor(
    cipher: JvmAesCbc
) : BaseAesCbcEncryptor(), RawEncryptor by cipher
