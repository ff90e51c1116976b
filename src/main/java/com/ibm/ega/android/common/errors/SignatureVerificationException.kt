/*
 * Unchecked exception with a fixed message, left open for subclasses.
 */
package com.ibm.ega.android.common.errors

open class SignatureVerificationException : RuntimeException("Verification of the signature failed.")
