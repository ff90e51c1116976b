/*
 * Combines the Encryptor and MacCipher contracts into one type.
 */
package com.ibm.health.common.crypto.cipher

interface MacEncryptor : Encryptor, MacCipher
