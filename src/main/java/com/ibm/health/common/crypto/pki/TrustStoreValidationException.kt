/*
 * Thrown by TrustStore when no candidate chain passes every validator.
 */
package com.ibm.health.common.crypto.pki

import com.ibm.health.common.crypto.cert.X509ValidationException

public open class TrustStoreValidationException(
    message: String? = null,
    cause: Throwable? = null
) : X509ValidationException(message, cause)
