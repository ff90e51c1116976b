/*
 * Secret key spec whose created and generated keys are built-in types.
 */
package com.ibm.health.common.crypto.key

sealed interface BuiltInSecretKeySpec : SecretKeySpec {
    override fun create(data: ByteArray) : BuiltInSecretKey
    override fun generate(): BuiltInSecretKey
}
