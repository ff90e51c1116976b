package com.ibm.health.common.crypto.cert

import com.ibm.health.common.crypto.asn1.Asn1AlgorithmIdentifier
import com.ibm.health.common.crypto.asn1.Asn1Oid
import com.ibm.health.common.crypto.asn1.Asn1Parser
import com.ibm.health.common.crypto.asn1.Asn1Spec
import com.ibm.health.common.crypto.asn1.algorithmIdentifier

/** OID of the `AdmissionSyntax` extension. */
val certAdmissionExtensionIdentifier = Asn1Oid("1.3.36.8.3.3")

/** X.509 Extension for the certificate hash in a basic OCSP single response. */
val ocspCertHashExtensionIdentifier = Asn1Oid("1.3.36.8.3.13")

// TODO Implement all the ASN.1 choices, types and tags.

internal fun Asn1Parser.x509Extensions() = sequence { seq {
    sequence {
        val parse = either(
            fun() = match(certAdmissionExtensionIdentifier).let { ::certAdmissionExtension },
            fun() = match(ocspCertHashExtensionIdentifier).let { ::certHashExtension },
            fun() = null,
        )
        parse?.let { extFn ->
            val isCritical = optional { boolean() } ?: false
            // The extension value is wrapped in an octet string, so the chosen parser reads inside
            // it.
            octetString { extFn(isCritical) }
        } ?: X509Extension.Other(
            identifier = oid(),
            isCritical = optional { boolean() } ?: false,
            values = octetString { consume(it) },
        )
    }
} }

/** In general, we don't care about the subject alternative name entries. */
private fun Asn1Parser.skipGeneralName() {
    // Accepts any one of context tags 0 to 8 and discards its contents.
    either(
        (0..8).map { n ->
            { tag(Asn1Spec.ContextSpecific(n.toByte())) { } }
        },
    )
}
private fun Asn1Parser.certAdmissionExtension(isCritical: Boolean) = X509Extension.Admission(
    isCritical = isCritical,
    professionIdentifiers = sequence {
        optional { skipGeneralName() }
        sequence {
            // `seq`, because multiple admission entries may be present here.
            seq {
                sequence { // This is `admissions`.
                    // The optional authority entries are skipped.
                    optional { tag(Asn1Spec.ContextSpecific(0)) { } }
                    optional { tag(Asn1Spec.ContextSpecific(1)) { } }

                    // One list of OIDs per admission; the two flatten calls below merge every
                    // admission's lists into one flat list.
                    val professionOids = sequence {
                        // Each entry: optional tagged item, one skipped item, then the optional OIDs.
                        seq {
                        sequence {
                        optional { tag(Asn1Spec.ContextSpecific(0)) {} }
                            // This skips the profession items.
                            skipAny()
                            // Missing OIDs give an empty list, so the flatten calls still work.
                            optional { sequence { seq { oid() } } } ?: listOf()
                        }
                        }
                    }

                    professionOids
                }
            }
        }
    }.flatten().flatten(),
)

private fun Asn1Parser.certHashExtension(isCritical: Boolean) = sequence {
    val identifier = algorithmIdentifier()
    // Throws `Error`, not `Exception`, so `catch (e: Exception)` won't catch a non-hash algorithm
    // identifier.
    if (identifier !is Asn1AlgorithmIdentifier.Hash)
        throw Error("Unsupported hash algorithm identifier")
    X509Extension.BasicOcspSingleResponseCertHash(
        isCritical = isCritical,
        hashSpec = identifier.hashSpec,
        digest = octetString { consume(it) },
    )
}
