package com.ibm.health.common.crypto.random

import kotlin.random.Random

/**
 * A [Random] instance that provides data that cannot be feasibly predicted.
 */
val secureRandom: Random by lazy {
    // Created on first access, so only one platform generator is built.
    getSecureRandomSingleton()
}
