/*
 * Wraps any cause as an unchecked exception passed to onCriticalError.
 */
package com.ibm.health.ui.errorhandling

open class CriticalException(cause: Throwable) : RuntimeException(cause)
