package com.ibm.health.common.crypto.key

/**
 * A key for symmetric algorithms.
 */
interface SecretKey : Key {
    override val spec: SecretKeySpec
}

/**
 * Specifies a symmetric key: creates one from key material or generates a fresh one.
 */
interface SecretKeySpec : KeySpec {
    fun create(data: ByteArray): SecretKey
    fun generate(): SecretKey
}

/** Keeps the names of the annotated class and its members when the code is shrunk. */
@Retention(AnnotationRetention.BINARY)
annotation class KeepNames
