/*
 * Thrown when an OCSP response's overall status is not Successful.
 */
package com.ibm.health.common.crypto.ocsp

public open class OcspStatusException(public val status: OcspResponseStatus) :
    OcspValidationException("OCSP Response status returned with `$status`")
