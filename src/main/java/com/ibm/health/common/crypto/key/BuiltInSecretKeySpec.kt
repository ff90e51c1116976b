package com.ibm.health.common.crypto.key

/**
 * create wraps given bytes; generate takes no input and makes fresh material.
 */
sealed interface BuiltInSecretKeySpec : SecretKeySpec {
    fun create(data: ByteArray) : BuiltInSecretKey
    fun generate(): BuiltInSecretKey
}
