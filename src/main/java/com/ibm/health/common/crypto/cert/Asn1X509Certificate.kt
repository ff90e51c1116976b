/*
 * Pairs the parsed TBS fields with their raw encoded bytes and the certificate signature.
 */
package com.ibm.health.common.crypto.cert

import com.ibm.health.common.crypto.asn1.Asn1Signature

class Asn1X509Certificate(
    internal val tbsCertificate: Asn1TbsCertificate,
    internal val tbsCertificateData: ByteArray,
    internal val signature: Asn1Signature,
)
