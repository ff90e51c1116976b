/*
 * Presents the raw RSA encryptor as an RsaEncryptor, passing all raw calls on to it.
 */
package com.ibm.health.common.crypto.cipher

internal class JvmRsaEncryptor(
    cipher: JvmRawRsaEncryptor
) : BaseEncryptor(), RsaEncryptor, RawEncryptor by cipher
