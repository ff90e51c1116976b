/*
 * Takes an optional cause only; shown with the PZN title but its own message.
 */
package com.ibm.health.ega.ui.common.errorhandling

class PZNScanTimeoutException(cause: Throwable? = null) : RuntimeException(cause)
