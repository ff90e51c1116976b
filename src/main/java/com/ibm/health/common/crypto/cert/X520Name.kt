package com.ibm.health.common.crypto.cert

import com.ibm.health.common.crypto.asn1.Asn1Oid
import com.ibm.health.common.crypto.asn1.asn1CommonNameIdentifier
import com.ibm.health.common.crypto.asn1.asn1SerialNumberIdentifier

/**
 * An X.520 distinguished name. Names are equal when their DER encodings are.
 *
 * @param encoded the DER encoding, as read
 * @param entries the attribute types and values that could be read
 */
class X520Name(encoded: ByteArray, val entries: List<Pair<Asn1Oid, String>>) {
    private val encoded = encoded.copyOf()

    val commonName: String? get() = get(asn1CommonNameIdentifier)
    val serialNumber: String? get() = get(asn1SerialNumberIdentifier)

    operator fun get(type: Asn1Oid): String? = entries.firstOrNull { it.first == type }?.second

    fun toByteArray(): ByteArray = encoded.copyOf()

    override fun equals(other: Any?): Boolean = other is X520Name && other.encoded.contentEquals(encoded)

    override fun hashCode(): Int = encoded.contentHashCode()

    override fun toString(): String = entries.joinToString { it.second }
}
