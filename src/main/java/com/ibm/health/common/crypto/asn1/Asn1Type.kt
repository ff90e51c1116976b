package com.ibm.health.common.crypto.asn1

import kotlin.collections.setOf
import kotlin.experimental.or

/**
 * A class representing an ASN.1 type. This complicates things a bit because there are many different
 * encodings.
 *
 * @property [asn1Class] which class this type is derived from
 * @property [tag] the type's tag (i.e. the integer that it is identified by in this class)
 * @property [asn1Encoding] which encoding this class is using
 */
data class Asn1Type(
    val asn1Class: Asn1Class,
    val tag: Byte,
    val asn1Encoding: Asn1Form
) {
    /** which encodings this class supports (this will always be a single-element set)*/
    val supportedEncodings: Set<Asn1Form> = setOf(asn1Encoding)

    /** An array representing the raw, encoded data according to the definition of this class */
    val encoded: ByteArray = if (tag < 0x1f) {
        // we are dealing with a short tag, so the tag is encoded in the lower bits of the tag field
        byteArrayOf(asn1Class.value or asn1Encoding.value or tag)
    } else {
        // long tag - the lower 5 bits of the tag field are set, and the second byte contains
        // the tag itself
        byteArrayOf(
            asn1Class.value or asn1Encoding.value or 0x1f.toByte(),
            tag
        )
    }

    /**
     * Helper property that determines whether or not this class is a constructed class
     */
    val isConstructed: Boolean
        get() = asn1Encoding == Asn1Form.Constructed
}
