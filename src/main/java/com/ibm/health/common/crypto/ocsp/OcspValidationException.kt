/*
 * Base exception for OCSP check failures, so callers can catch GeneralSecurityException.
 */
package com.ibm.health.common.crypto.ocsp

import java.security.GeneralSecurityException

public open class OcspValidationException(
    message: String? = null,
    cause: Throwable? = null
) : GeneralSecurityException(message, cause)
