/*
 * Holds an EC private key's spec and its raw d bytes.
 */
package com.ibm.health.common.crypto.key

internal class EcAsn1PrivateKey(override val spec: EcKeySpec, val d: ByteArray) : Asn1PrivateKey
