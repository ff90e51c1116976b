/*
 * Decryptor base that hands the IV length to BaseDecryptor as prefix size.
 */
package com.ibm.health.common.crypto.cipher

abstract class IvPrefixedDecryptor(ivLength: Int): BaseDecryptor(prefixSize = ivLength)
