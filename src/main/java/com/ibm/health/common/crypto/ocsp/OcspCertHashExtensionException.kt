/*
 * Validation error raised when a single response lacks the certificate hash extension.
 */
package com.ibm.health.common.crypto.ocsp

open class OcspCertHashExtensionException : OcspValidationException(
    "OCSP single response requires cert hash extension"
)
