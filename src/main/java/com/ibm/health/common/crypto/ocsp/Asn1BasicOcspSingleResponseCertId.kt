/*
 * Holds the serial number bytes that identify a certificate within an OCSP single response.
 */
package com.ibm.health.common.crypto.ocsp

internal class Asn1BasicOcspSingleResponseCertId(
    val serialNumber: ByteArray
)
