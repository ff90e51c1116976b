package com.ibm.ega.encryption.engine;

import com.ibm.ega.encryption.engine.exceptions.EncryptionKeyParsingException;
import com.ibm.ega.encryption.util.StringEncoding;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAKeyGenParameterSpec;
import java.security.spec.RSAPrivateCrtKeySpec;
import java.security.spec.RSAPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;

import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.pkcs.RSAPrivateKey;
import org.bouncycastle.asn1.pkcs.RSAPublicKey;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;

/**
 * Implementation of {@link EncryptionKeyFactory} supporting RSA algorithm to
 * generate pairs of public/private keys. All method invocations assume the
 * RSA algorithm is used.
 */
class EncryptionKeyFactoryImpl implements EncryptionKeyFactory {

    private static final String INPUT_KEY_MAY_NOT_BE_NULL = "Input key may not be null";
    private static final String INPUT_KEY_STRING_MAY_NOT_BE_NULL_OR_EMPTY = "Input key string may not be null or empty.";
    private static final String ALGORITHM = "RSA";
    private final KeyPairGenerator keyPairGenerator;
    private final KeyFactory keyFactory;


    /**
     * Both lookups throw NoSuchAlgorithmException when no installed provider offers RSA, so a
     * missing provider surfaces at construction, not on first use.
     */
    EncryptionKeyFactoryImpl() throws NoSuchAlgorithmException {
        this.keyPairGenerator = KeyPairGenerator.getInstance(ALGORITHM);
        this.keyFactory = KeyFactory.getInstance(ALGORITHM);
    }

    /**
     * Generates a new instance of Public and Private Key of the specified length
     *
     * @param keyLength: Length of the key in bits
     * @return KeyPair object of the new generated public and private key of the specified length
     * @throws InvalidAlgorithmParameterException
     */
    @Override
    public final KeyPair generateKey(int keyLength) throws InvalidAlgorithmParameterException {
        // F4 is the public exponent 65537. initialize rejects an unsupported keyLength with
        // InvalidAlgorithmParameterException, which reaches the caller unwrapped.
        final RSAKeyGenParameterSpec parameterSpec = new RSAKeyGenParameterSpec(keyLength, RSAKeyGenParameterSpec.F4);
        final SecureRandom random = new SecureRandom();
        // The generator is re-initialized on every call, so each pair uses the keyLength of this
        // call and not that of an earlier one.
        keyPairGenerator.initialize(parameterSpec, random);
        return keyPairGenerator.generateKeyPair();
    }

    /**
     * Transforms a public key to an X.509 encoded String
     *
     * @param key to be transformed
     * @return a X.509 encoded base-64 string
     * @throws EncryptionKeyParsingException in case of issues during transformation
     */
    @Override
    public final String getPublicKeyInX509(final PublicKey key) throws EncryptionKeyParsingException {
        if (key == null) {
            throw new IllegalArgumentException(INPUT_KEY_MAY_NOT_BE_NULL);
        }
        try {
            // Asking the RSA key factory for an X509EncodedKeySpec yields the DER
            // SubjectPublicKeyInfo, the same form getPublicKeyFromX509 reads back.
            final X509EncodedKeySpec x509KeySpec = keyFactory.getKeySpec(key, X509EncodedKeySpec.class);
            return StringEncoding.encodeAsString(x509KeySpec.getEncoded());
        } catch (GeneralSecurityException e) {
            throw new EncryptionKeyParsingException(e, "Unable transform public key to X.509 encoded string");
        }
    }

    /**
     * Decodes base-64 X.509 encoded input strings and returns extracted public key
     *
     * @param base64encodedKey to parse
     * @return a public key
     * @throws EncryptionKeyParsingException in case of mapping issues
     */
    @Override
    public final PublicKey getPublicKeyFromX509(final String base64encodedKey) throws EncryptionKeyParsingException {
        // Null and empty input fail with IllegalArgumentException before any decoding, not with
        // EncryptionKeyParsingException.
        if (base64encodedKey == null || base64encodedKey.isEmpty()) {
            throw new IllegalArgumentException(INPUT_KEY_STRING_MAY_NOT_BE_NULL_OR_EMPTY);
        }
        try {
            final byte[] decodedBase64key = StringEncoding.decodeFromString(base64encodedKey);
            final X509EncodedKeySpec encodedKeySpec = new X509EncodedKeySpec(decodedBase64key);
            return keyFactory.generatePublic(encodedKeySpec);
        } catch (GeneralSecurityException e) {
            throw new EncryptionKeyParsingException(e, "Unable to parse and map input string to public key");
        }
    }

    /**
     * Decodes the base-64 PKCS#1 encoded public key and returns extracted key
     *
     * @param base64encodedKey to parse
     * @return a public key
     * @throws EncryptionKeyParsingException in case of mapping issues
     */
    @Override
    public final PublicKey getPublicKeyFromPKCS1(String base64encodedKey) throws EncryptionKeyParsingException {
        if (base64encodedKey == null || base64encodedKey.isEmpty()) {
            throw new IllegalArgumentException(INPUT_KEY_STRING_MAY_NOT_BE_NULL_OR_EMPTY);
        }
        try {
            // A PKCS#1 public key holds only modulus and public exponent, without the algorithm
            // identifier of the X.509 form, so both numbers are rebuilt into an RSAPublicKeySpec.
            final org.bouncycastle.asn1.pkcs.RSAPublicKey pkcs1Key = org.bouncycastle.asn1.pkcs.RSAPublicKey.getInstance(ASN1Sequence
                    .fromByteArray(StringEncoding.decodeFromString(base64encodedKey)));
            final RSAPublicKeySpec publicKeySpec = new RSAPublicKeySpec(pkcs1Key.getModulus(), pkcs1Key.getPublicExponent());
            return keyFactory.generatePublic(publicKeySpec);
        } catch (InvalidKeySpecException | IOException e) {
            throw new EncryptionKeyParsingException(e, "Unable to parse and map input string to public key");
        }
    }

    /**
     * Decodes the base-64 PKCS#1 encoded private key and returns extracted key
     *
     * @param base64encodedKey to parse
     * @return a private key
     * @throws EncryptionKeyParsingException in case of mapping issues
     */
    @Override
    public final PrivateKey getPrivateKeyFromPKCS1(String base64encodedKey) throws EncryptionKeyParsingException {
        if (base64encodedKey == null || base64encodedKey.isEmpty()) {
            throw new IllegalArgumentException(INPUT_KEY_STRING_MAY_NOT_BE_NULL_OR_EMPTY);
        }
        try {
            final byte[] decodedBase64key = StringEncoding.decodeFromString(base64encodedKey);
            final org.bouncycastle.asn1.pkcs.RSAPrivateKey pkcs1Key = org.bouncycastle.asn1.pkcs.RSAPrivateKey.getInstance(ASN1Sequence.fromByteArray(decodedBase64key));
            // The CRT spec carries all eight PKCS#1 fields (primes, prime exponents and
            // coefficient as well as modulus and exponents), so the resulting key keeps its CRT
            // values.
            RSAPrivateCrtKeySpec privateKeySpec = new RSAPrivateCrtKeySpec(pkcs1Key.getModulus(), pkcs1Key.getPublicExponent(),  pkcs1Key.getPrivateExponent(),
                    pkcs1Key.getPrime1(), pkcs1Key.getPrime2(), pkcs1Key.getExponent1(), pkcs1Key.getExponent2(), pkcs1Key.getCoefficient());
            // Clears the decoded DER bytes once the spec holds the numbers; the input String
            // cannot be cleared.
            Arrays.fill(decodedBase64key, (byte) 0);
            return keyFactory.generatePrivate(privateKeySpec);
        } catch (InvalidKeySpecException | IOException e) {
            throw new EncryptionKeyParsingException(e, "Unable to parse and map input string to private key");
        }
    }

    /**
     * Encodes a private key to PKCS#1 encoded base-64 string
     *
     * @param key to encode
     * @return a base-64 PKCS#1 encoded String
     * @throws EncryptionKeyParsingException in case of mapping issues
     */
    @Override
    public final String getPrivateKeyInPKCS1(PrivateKey key) throws EncryptionKeyParsingException {
        if (key == null) {
            throw new IllegalArgumentException(INPUT_KEY_MAY_NOT_BE_NULL);
        }
        try {
            // getEncoded gives PKCS#8 PrivateKeyInfo; parsePrivateKey unwraps the inner PKCS#1
            // RSAPrivateKey, whose DER form is returned in Base64 and read back by
            // getPrivateKeyFromPKCS1.
            final byte[] pkcs1key = PrivateKeyInfo.getInstance(key.getEncoded())
                    .parsePrivateKey()
                    .toASN1Primitive()
                    .getEncoded();
            final String encodedPkcs1key = StringEncoding.encodeAsString(pkcs1key);
            // Clears the intermediate DER bytes; the returned Base64 string still carries the same
            // key material.
            Arrays.fill(pkcs1key, (byte) 0);
            return encodedPkcs1key;
        } catch (IOException e) {
            throw new EncryptionKeyParsingException(e, "Unable transform private key to PKCS#1 encoded string");
        }
    }

    /**
     * Encodes a public key to PKCS#1 encoded base-64 string
     *
     * @param key to encode
     * @return a base-64 PKCS#1 encoded String
     * @throws EncryptionKeyParsingException in case of mapping issues
     */
    @Override
    public final String getPublicKeyInPKCS1(PublicKey key) throws EncryptionKeyParsingException {
        if (key == null) {
            throw new IllegalArgumentException(INPUT_KEY_MAY_NOT_BE_NULL);
        }
        try {
            // getEncoded gives X.509 SubjectPublicKeyInfo; parsePublicKey strips the algorithm
            // identifier, leaving the PKCS#1 RSAPublicKey that getPublicKeyFromPKCS1 accepts.
            final byte[] pkcs1Key = RSAPublicKey
                    .getInstance(SubjectPublicKeyInfo.getInstance(key.getEncoded()).parsePublicKey())
                    .toASN1Primitive()
                    .getEncoded();
            final String encodedPkcs1Key = StringEncoding.encodeAsString(pkcs1Key);
            Arrays.fill(pkcs1Key, (byte) 0);
            return encodedPkcs1Key;
        } catch (IOException e) {
            throw new EncryptionKeyParsingException(e, "Unable transform public key to PKCS#1 encoded string");
        }
    }
}
