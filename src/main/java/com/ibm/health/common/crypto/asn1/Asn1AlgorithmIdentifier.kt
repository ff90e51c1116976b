/*
 * Parses the AlgorithmIdentifier SEQUENCE of DER data into a typed Asn1AlgorithmIdentifier.
 * algorithmIdentifier enters the sequence and offers its content to a fixed list of readers: Ed
 * key, EC key, RSA key, hashed signature and hash identifiers, and then a catch-all that keeps the
 * raw OID. Each reader matches the Asn1Oid constants declared below, and some of them then skip
 * one optional parameters element. signature builds on this by reading an identifier followed by a
 * bit string.
 */
package com.ibm.health.common.crypto.asn1

import com.ibm.health.common.crypto.hash.BuiltInHashSpec
import com.ibm.health.common.crypto.hash.ShaSpec
import com.ibm.health.common.crypto.key.BuiltInAsymmetricKeySpec
import com.ibm.health.common.crypto.key.EcKeySpec
import com.ibm.health.common.crypto.key.EdKeySpec
import com.ibm.health.common.crypto.sign.BuiltInSignatureSpec
import com.ibm.health.common.crypto.sign.EcDsaSignatureSpec
import com.ibm.health.common.crypto.sign.RsaSignatureSpec

/**
 * Each case records what an identifier was recognised as. Key identifiers carry their key spec,
 * signature and hash identifiers carry their spec, and an unrecognised identifier keeps only its
 * OID.
 */
sealed interface Asn1AlgorithmIdentifier {
	/**
	 * An algorithm identifier used in signature AlgorithmsIdentifiers
	 * (See Asn1SignatureAlgorithm)
	 */
	data class Signature(val signatureSpec: BuiltInSignatureSpec) : Asn1AlgorithmIdentifier
	/**
	 * An algorithm identifier used in hash AlgorithmsIdentifiers in
	 * digests.
	 */
	data class Hash(val hashSpec: BuiltInHashSpec) : Asn1AlgorithmIdentifier
	/**
	 * An algorithm identifier that can be described by an Asn1KeySpec
	 * (See Asn1SignatureAlgorithm (hashed ones)
	 */
	sealed interface DirectKeySpec : Asn1AlgorithmIdentifier {
		val keySpec : BuiltInAsymmetricKeySpec
	}

	/**
	 * An algorithm identifier used in signature AlgorithmsIdentifiers
	 * (See Asn1SubjectPublicKeyInfo)
	 */
	object Rsa : Asn1AlgorithmIdentifier

	/**
	 * An algorithm identifier used in signature AlgorithmsIdentifiers
	 * (See Asn1SubjectPublicKeyInfo)
	 */
	data class Ec(override val keySpec: EcKeySpec) : DirectKeySpec

	/**
	 * An algorithm identifier used in signature AlgorithmsIdentifiers
	 * (See Asn1SubjectPublicKeyInfo)
	 */
	data class Ed(override val keySpec: EdKeySpec) : DirectKeySpec

	/**
	 * Holds any OID that none of the specific readers matched; its parameters, if present, have
	 * already been skipped.
	 */
	data class Other(val oid: Asn1Oid) : Asn1AlgorithmIdentifier
}

val ecKeyIdentifier = Asn1Oid("1.2.840.10045.2.1")
val rsaKeyIdentifier = Asn1Oid("1.2.840.113549.1.1.1")

val sha256WithEcdsaKeyIdentifier = Asn1Oid("1.2.840.10045.4.3.2")
val sha384WithEcdsaKeyIdentifier = Asn1Oid("1.2.840.10045.4.3.3")
val sha512WithEcdsaKeyIdentifier = Asn1Oid("1.2.840.10045.4.3.4")

val sha256WithRsaKeyIdentifier = Asn1Oid("1.2.840.113549.1.1.11")
val sha384WithRsaKeyIdentifier = Asn1Oid("1.2.840.113549.1.1.12")
val sha512WithRsaKeyIdentifier = Asn1Oid("1.2.840.113549.1.1.13")

val sha256Identifier = Asn1Oid("2.16.840.1.101.3.4.2.1")
val sha384Identifier = Asn1Oid("2.16.840.1.101.3.4.2.2")
val sha512Identifier = Asn1Oid("2.16.840.1.101.3.4.2.3")
val sha1Identifier = Asn1Oid("1.3.14.3.2.26")

/**
 * other comes last because it accepts any OID, so the specific readers must get the first chance
 * at the sequence content.
 */
fun Asn1Parser.algorithmIdentifier(): Asn1AlgorithmIdentifier = sequence {
    either(
        ::edAlgorithmIdentifier,
        ::ecAlgorithmIdentifier,
        ::rsaAlgorithmIdentifier,
        ::signatureAlgorithmIdentifier,
        ::hashAlgorithmIdentifier,
        ::other
    )
}

/**
 * Only a hashed signature identifier is accepted here; a key, hash or unknown identifier throws an
 * Error before any signature bytes are read.
 */
fun Asn1Parser.signature(): Asn1Signature {
    val identifier = algorithmIdentifier()
    when (identifier) {
        is Asn1AlgorithmIdentifier.Signature -> {
            val bytes = bitString { consume(it) }
            return Asn1Signature(identifier.signatureSpec, bytes)
        }
        else -> throw Error("Unsupported signature algorithm identifier")
    }
}

/**
 * The Ed key spec's own OID forms the whole identifier, so no generic key OID is matched first,
 * unlike the EC case.
 */
fun Asn1Parser.edAlgorithmIdentifier() = Asn1AlgorithmIdentifier.Ed(
    either(EdKeySpec.values().map { { match(it.asn1Oid); it } })
)

/**
 * An EC identifier is the generic EC key OID followed by a curve OID, and the curve OID picks the
 * EcKeySpec entry.
 */
fun Asn1Parser.ecAlgorithmIdentifier(): Asn1AlgorithmIdentifier.Ec {
    match(ecKeyIdentifier)
    return Asn1AlgorithmIdentifier.Ec(
        either(EcKeySpec.values().map { { match(it.asn1Oid); it } })
    )
}

/**
 * Consumes a single optional parameters element after the RSA OID, so the caller sees an empty
 * remainder either way.
 */
fun Asn1Parser.rsaAlgorithmIdentifier(): Asn1AlgorithmIdentifier.Rsa {
    match(rsaKeyIdentifier)
    optional { skipAny() }
    return Asn1AlgorithmIdentifier.Rsa
}

/**
 * Each OID maps to one fixed pairing of ECDSA or RSA with SHA-256, SHA-384 or SHA-512. For
 * example, sha384WithRsaKeyIdentifier yields RsaSignatureSpec.Hashed(ShaSpec.Sha384).
 */
fun Asn1Parser.signatureAlgorithmIdentifier(): Asn1AlgorithmIdentifier.Signature {
    val algorithm: BuiltInSignatureSpec = either(
        { match(sha256WithEcdsaKeyIdentifier); EcDsaSignatureSpec.Hashed(ShaSpec.Sha256) },
        { match(sha384WithEcdsaKeyIdentifier); EcDsaSignatureSpec.Hashed(ShaSpec.Sha384) },
        { match(sha512WithEcdsaKeyIdentifier); EcDsaSignatureSpec.Hashed(ShaSpec.Sha512) },
        { match(sha256WithRsaKeyIdentifier);   RsaSignatureSpec.Hashed(ShaSpec.Sha256) },
        { match(sha384WithRsaKeyIdentifier);   RsaSignatureSpec.Hashed(ShaSpec.Sha384) },
        { match(sha512WithRsaKeyIdentifier);   RsaSignatureSpec.Hashed(ShaSpec.Sha512) },
    )

    optional { skipAny() }

    return Asn1AlgorithmIdentifier.Signature(algorithm)
}

/**
 * Only the three SHA-2 OIDs are recognised here; any other hash OID is read by other instead.
 */
fun Asn1Parser.hashAlgorithmIdentifier() = Asn1AlgorithmIdentifier.Hash(
    either(
        { match(sha256Identifier); ShaSpec.Sha256 },
        { match(sha384Identifier); ShaSpec.Sha384 },
        { match(sha512Identifier); ShaSpec.Sha512 },
    )
)

/**
 * Reads the OID and then drops one optional parameters element, so the unknown algorithm's
 * parameters are not kept.
 */
private fun Asn1Parser.other() = Asn1AlgorithmIdentifier.Other(oid()).also {
    optional { skipAny() }
}
