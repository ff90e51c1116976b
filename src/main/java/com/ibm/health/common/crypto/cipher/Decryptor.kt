package com.ibm.health.common.crypto.cipher

/**
 * Provide the decryption functionality
 */
interface Decryptor: Cipher
