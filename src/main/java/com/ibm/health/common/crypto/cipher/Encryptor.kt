package com.ibm.health.common.crypto.cipher

/**
 * An interface for encrypting in chunks, as might be useful for encrypting a stream.
 */
interface Encryptor : Cipher
