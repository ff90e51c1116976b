/*
 * Combines the decryptor and encryptor specifications into one type.
 */
package com.ibm.health.common.crypto.cipher

interface CipherSpec: DecryptorSpec, EncryptorSpec
