package com.ibm.health.common.crypto

/**
 * A wrapper to capture exceptions thrown by the JCA.
 *
 * Its function is primarily to wrap the wide array of checked JCA exception types as strongly typed
 * runtime exceptions with [Throwable.cause] set to the original, without losing debugging information.
 */
sealed class JcaException(msg: String, thrown: Throwable) : RuntimeException(msg, thrown)

/**
 * Thrown when cryptography for common algorithms fails in the underlying JVM.
 */
class JvmDiscrepancyExpection(thrown: Throwable) : JcaException("Cryptography failed in the underlying JVM for common algorithms", thrown)
