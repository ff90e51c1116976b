package com.ibm.health.common.crypto.cipher

import com.ibm.health.common.crypto.hash.Mac

/**
 * Message Authentication Code [Cipher].
 */
interface MacCipher : Cipher {
    val mac: Mac
}
