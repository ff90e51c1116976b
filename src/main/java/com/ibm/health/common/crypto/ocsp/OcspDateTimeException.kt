/*
 * Subtype of OcspValidationException whose message and cause are both optional and default to
 * null.
 */
package com.ibm.health.common.crypto.ocsp

open class OcspDateTimeException(message: String? = null, cause: Throwable? = null) :
    OcspValidationException(message, cause)
