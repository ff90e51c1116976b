/*
 * Exception holding an arbitrary object; as a data class, equality compares that object.
 */
package com.ibm.ega.android.communication.encryption

data class SignatureCheckException(val obj: Any) : Exception()
