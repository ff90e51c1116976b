/*
 * Encryptor subtype for RSA that adds no members of its own.
 */
package com.ibm.health.common.crypto.cipher

interface RsaEncryptor : Encryptor
