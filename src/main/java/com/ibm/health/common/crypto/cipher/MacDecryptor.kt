/*
 * Combines the Decryptor and MacCipher contracts into one type.
 */
package com.ibm.health.common.crypto.cipher

interface MacDecryptor : Decryptor, MacCipher
