package com.ibm.health.common.crypto.asn1

/**
 * A sealed class representing the class tag attached to an ASN.1 class
 */
sealed class Asn1Spec {
    /**
     * Universal context (i.e. well, universal by default)
     */
    object Universal: Asn1Spec()

    /**
     * A sealed class representing the types that can appear as an explicitly tagged class.
     */
    sealed class Explicit: Asn1Spec()

    /** Application level context */
    data class Application(val value: Byte): Explicit()

    /** Context-specific to a type or class */
    data class ContextSpecific(val value: Byte): Explicit()

    /** Private to the current asn.1 encoding */
    data class Private(val value: Byte): Explicit()

    /**
     * Helper method which converts an [Asn1Spec] to an [Asn1Type]
     *
     * @param [universalTag] The universal tag (i.e. the integer associated with the type). This is
     * only used when the [Asn1Spec] is [Universal]
     * @param [tagForm] The tag form to use to generate the ASN.1 class
     *
     * @return The constructed ASN.1 type
     */
    fun toAsn1Type(universalTag: Byte, tagForm: Asn1Form): Asn1Type = when(this) {
        is Application -> Asn1Type(Asn1Class.Application, value, tagForm)
        is ContextSpecific -> Asn1Type(Asn1Class.ContextSpecific, value, tagForm)
        is Private -> Asn1Type(Asn1Class.Private, value, tagForm)
        is Universal -> Asn1Type(Asn1Class.Universal, universalTag, tagForm)
    }
}
