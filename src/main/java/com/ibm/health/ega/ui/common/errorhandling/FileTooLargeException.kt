/*
 * Has no message or cause; EgaErrorHandler shows a file-size dialog for it.
 */
package com.ibm.health.ega.ui.common.errorhandling

class FileTooLargeException : IllegalStateException()
