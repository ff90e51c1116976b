package com.ibm.health.common.crypto.asn1

import com.ibm.health.common.crypto.sign.BuiltInSignatureSpec

/**
 * A class representing an Asn.1 signature. Used by the parser to store deserialized signatures
 * to return to the user.
 *
 * @property [spec] The signature spec that was used to generate [signatureData]
 * @property [signatureData] The actual signature data
 */
class Asn1Signature(val spec: BuiltInSignatureSpec, val signatureData: ByteArray)
