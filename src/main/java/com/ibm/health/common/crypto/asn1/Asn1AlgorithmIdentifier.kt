package com.ibm.health.common.crypto.asn1

import com.ibm.health.common.crypto.hash.BuiltInHashSpec
import com.ibm.health.common.crypto.key.BuiltInAsymmetricKeySpec
import com.ibm.health.common.crypto.key.EcKeySpec
import com.ibm.health.common.crypto.key.EdKeySpec
import com.ibm.health.common.crypto.sign.BuiltInSignatureSpec

/**
 * Identifies which algorithm an ASN.1 AlgorithmIdentifier names: a signature, a hash, an RSA, EC
 * or Ed key, or any other raw OID.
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
		/**
		 * Lets EC and Ed identifiers be handled together through their key spec.
		 */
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
	 * Holds an identifier by its OID alone when no typed case is used.
	 */
	data class Other(val oid: Asn1Oid) : Asn1AlgorithmIdentifier
}
