/*
 * Takes an optional cause only; EgaErrorHandler maps it to an untitled message dialog.
 */
package com.ibm.health.ega.ui.common.errorhandling

class QRCodeTimeoutException(cause: Throwable? = null) : RuntimeException(cause)
