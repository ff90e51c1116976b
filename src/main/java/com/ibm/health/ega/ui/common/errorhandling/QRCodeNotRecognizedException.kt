/*
 * Takes an optional cause only; EgaErrorHandler maps it to a titled QR dialog.
 */
package com.ibm.health.ega.ui.common.errorhandling

class QRCodeNotRecognizedException(cause: Throwable? = null) : RuntimeException(cause)
