/*
 * Secret key whose spec is narrowed to a built-in secret spec.
 */
package com.ibm.health.common.crypto.key

sealed interface BuiltInSecretKey : SecretKey {
    override val spec: BuiltInSecretKeySpec
}
