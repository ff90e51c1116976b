package com.ibm.health.common.crypto.cipher

/**
 * Convenience interface which combines all [CipherSpec]s which generate their
 * own IV and prepend it to the resulting cipher text.
 */
interface IvCipherSpec : CipherSpec, DecryptorSpec, IvEncryptorSpec
