/*
 * Presents the raw RSA decryptor as an RsaDecryptor, passing all raw calls on to it.
 */
package com.ibm.health.common.crypto.cipher

internal class JvmRsaDecryptor(
    cipher: JvmRawRsaDecryptor
) : BaseDecryptor(), RsaDecryptor, RawDecryptor by cipher
