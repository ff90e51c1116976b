/*
 * Reads DER-encoded SubjectPublicKeyInfo and PKCS#8 key structures just far enough to find the
 * key's built-in spec. The two top-level functions run an Asn1Parser over the input and turn any
 * ParseError into a GeneralSecurityException. The parser extensions read elements strictly in
 * encoding order, so every field, even an ignored version, must be consumed before the next one.
 * Ed keys yield only their spec, EC keys also keep raw key bytes, and RSA specs are sized from the
 * modulus.
 */
@file:JvmName("Asn1ParsingKeyKt")

package com.ibm.health.common.crypto.key

import com.ibm.health.common.crypto.asn1.Asn1AlgorithmIdentifier
import com.ibm.health.common.crypto.asn1.Asn1Parser
import com.ibm.health.common.crypto.asn1.algorithmIdentifier
import com.ibm.health.common.parser.ParseError
import java.security.GeneralSecurityException

private const val UncompressedEcKeyType: Byte = 0x04

fun parseDerEncodedPublicKey(input: ByteArray): Asn1PublicKey {
    return try {
        Asn1Parser(input).parsePublicKey()
    } catch (e: ParseError) {
        throw GeneralSecurityException("Unsupported or invalid key", e)
    }
}

@Throws(GeneralSecurityException::class)
fun parseDerEncodedPrivateKey(input: ByteArray): Asn1PrivateKey {
    return try {
        Asn1Parser(input).parsePrivateKey()
    } catch (e: ParseError) {
        throw GeneralSecurityException("Unsupported or invalid key", e)
    }
}

fun Asn1Parser.parsePublicKey(): Asn1PublicKey {
    return sequence {
        val identifier = algorithmIdentifier()

        when (identifier) {
            is Asn1AlgorithmIdentifier.Ed -> PrimitiveAsn1PublicKey(identifier.keySpec)
            is Asn1AlgorithmIdentifier.Ec -> {
                // The whole bit string content is kept unchanged as the encoded public point.
                val coordinates = bitString { consume(it) }
                EcAsn1PublicKey(identifier.keySpec, coordinates)
            }
            Asn1AlgorithmIdentifier.Rsa -> bitString {
                PrimitiveAsn1PublicKey(rsaPublicKey())
            }
            else -> throw Error("unsupported algorithm identifier")
        }
    }
}

fun Asn1Parser.parsePrivateKey(): Asn1PrivateKey {
    return sequence {
        // Read and discarded only so the parser advances to the algorithm identifier.
        integer() // version

        val identifier = algorithmIdentifier()

        when (identifier) {
            is Asn1AlgorithmIdentifier.Ed -> PrimitiveAsn1PrivateKey(identifier.keySpec)
            is Asn1AlgorithmIdentifier.Ec -> octetString {
                sequence {
                    integer() // EC key version

                    // The private value sits in the inner ECPrivateKey sequence, right after its
                    // own version integer.
                    val d = octetString { consume(it) }
                    EcAsn1PrivateKey(identifier.keySpec, d)
                }
            }
            Asn1AlgorithmIdentifier.Rsa -> octetString {
                PrimitiveAsn1PrivateKey(rsaPrivateKey())
            }
            else -> error("unsupported algorithm identifier")
        }
    }
}

fun Asn1Parser.rsaPublicKey() = sequence {
    val modulus = integer()
    RsaKeySpec(getBitLength(modulus))
}

/**
 * A private RSA key has a version integer ahead of the modulus, while the public form starts at
 * the modulus; later fields are left unread.
 */
fun Asn1Parser.rsaPrivateKey() = sequence {
    integer() // version
    val modulus = integer()
    RsaKeySpec(getBitLength(modulus))
}
