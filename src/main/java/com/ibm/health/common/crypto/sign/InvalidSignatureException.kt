package com.ibm.health.common.crypto.sign

import java.security.GeneralSecurityException

/**
 * This class extends [GeneralSecurityException] and signals that the signature of
 * the data being verified is invalid.
 *
 * @param [message] The message describing the exception (defaults to `null`).
 * @param [cause] The cause of the exception (defaults to `null`).
 *
 */
open class InvalidSignatureException(message: String? = null, cause: Throwable? = null) :
    GeneralSecurityException(message, cause)
