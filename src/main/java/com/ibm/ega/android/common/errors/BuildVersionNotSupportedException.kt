package com.ibm.ega.android.common.errors

/**
 * Thrown if a used build version is not supported by an action.
 */
class BuildVersionNotSupportedException(msg: String) : IllegalStateException(msg)
