/*
 * Creates a new JVM SecureRandom and adapts it to Kotlin's Random interface.
 */
package com.ibm.health.common.crypto.random

import java.security.SecureRandom
import kotlin.random.Random
import kotlin.random.asKotlinRandom

internal fun getSecureRandomSingleton(): Random = SecureRandom().asKotlinRandom()
