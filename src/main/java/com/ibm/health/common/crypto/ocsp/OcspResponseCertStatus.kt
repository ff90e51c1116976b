/*
 * Revocation state reported for one certificate in a single response.
 */
package com.ibm.health.common.crypto.ocsp

public enum class OcspResponseCertStatus {
    Good,
    Revoked,
    Unknown,
}
