package com.ibm.health.common.crypto.key

sealed interface BuiltInSecretKey : SecretKey {
    val spec: BuiltInSecretKeySpec
}
