package com.ibm.health.ega.ui.receiver.mapper

/**
 * Dedicated [Exception] to indicate a file that cant be mapped to a [FileType]
 */
class UnsupportedFileTypeException(msg: String? = null): Exception(msg)
