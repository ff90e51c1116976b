package com.ibm.ega.document.error

/**
 * An [IllegalStateException] thrown if an uploaded file is larger than allowed.
 */
class FileTooLargeException(msg: String) : IllegalStateException(msg)
