/*
 * Unchecked exception that carries only an optional cause and sets no message of its own.
 */
package com.ibm.health.ega.ui.common.errorhandling

class RecoveryKeyValidationException(
    cause: Throwable? = null
) : RuntimeException(cause)
