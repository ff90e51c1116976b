/*
 * Unchecked exception carrying a message and an optional underlying cause.
 */
package com.ibm.ega.android.common.errors

open class SMimeEncryptorException(message: String, ex: Exception?) : RuntimeException(message, ex)
