/*
 * Takes an optional cause only; EgaErrorHandler shows a dialog with the PZN title.
 */
package com.ibm.health.ega.ui.common.errorhandling

class PZNNotFoundException(cause: Throwable? = null) : RuntimeException(cause)
