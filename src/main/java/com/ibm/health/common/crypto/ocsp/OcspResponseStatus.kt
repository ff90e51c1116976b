/*
 * Overall status of an OCSP response; only Successful passes checkStatus.
 */
package com.ibm.health.common.crypto.ocsp

public enum class OcspResponseStatus {
    Successful,
    MalformedRequest,
    InternalError,
    TryLater,
    SigRequired,
    Unauthorized;
}
