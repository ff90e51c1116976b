package com.ibm.ega.encryption.engine;

import com.ibm.ega.encryption.engine.exceptions.EncryptionKeyParsingException;

import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;

/**
 * <p>
 * Interface representing a factory that generates a fresh {@link PublicKey} and a
 * {@link PrivateKey} to be used by a cipher or for signing data.
 * </p>
 */
public interface EncryptionKeyFactory {

	/**
	 * RSA modulus size in bits, used by AsymmetricKeyEncryptor's default constructor; 4096 bits
	 * gives 512-byte cipher blocks and signatures.
	 */
	public static final int KEYSIZE = 4096;

	/**
	 * Generates a new {@link KeyPair} for asymmetric en-/decryption.
	 * 
	 * @param keysize The requested size of the created keys
	 * @return The requested {@link KeyPair}
	 * @throws InvalidAlgorithmParameterException 
	 */
	KeyPair generateKey(int keysize) throws InvalidAlgorithmParameterException;

	/**
	 * Recreates a {@link PublicKey} from a X.509 BASE64 encoded {@link String}
	 * 
	 * @param encodedPublicKey BASE64 encoded {@link String}
	 * @return The requested {@link PublicKey}
	 * @throws EncryptionKeyParsingException If an exception during parsing occurred
	 */
	PublicKey getPublicKeyFromX509(String encodedPublicKey) throws EncryptionKeyParsingException;

	/**
	 * Recreates a {@link PrivateKey} from a PKCS1 encoded {@link String}
	 * 
	 * @param encodedPrivateKey PKCS1 encoded {@link String}
	 * @return The requested {@link PrivateKey}
	 * @throws EncryptionKeyParsingException If an exception during parsing occurred
	 */
	PrivateKey getPrivateKeyFromPKCS1(String encodedPrivateKey) throws EncryptionKeyParsingException;

	/**
	 * Recreates a {@link PublicKey} from a PKCS1 encoded {@link String}
	 * 
	 * @param encodedPublicKey PKCS1 encoded {@link String}
	 * @return The requested {@link PublicKey}
	 * @throws EncryptionKeyParsingException If an exception during parsing occurred
	 */
	PublicKey getPublicKeyFromPKCS1(String encodedPublicKey) throws EncryptionKeyParsingException;

	/**
	 * Creates the equivalent x.509 X509 BASE64 encoded {@link String} from a {@link PublicKey}.
	 * 
	 * @param publicKey {@link PublicKey} to be encoded
	 * @return The requested X509 BASE64 encoded {@link String}
	 * @throws EncryptionKeyParsingException If an exception during parsing occurred
	 */
	String getPublicKeyInX509(PublicKey publicKey) throws EncryptionKeyParsingException;

	/**
	 * Creates the equivalent PKCS#1 encoded {@link String} from a {@link PublicKey}.
	 * 
	 * @param publicKey PublicKey to be encoded
	 * @return The requested PKCS#1 encoded {@link String}
	 * @throws EncryptionKeyParsingException If an exception during parsing occurred
	 */
	String getPublicKeyInPKCS1(PublicKey publicKey) throws EncryptionKeyParsingException;

	/**
	 * Creates the equivalent PKCS#1 BASE64 encoded {@link String} from a {@link PrivateKey}.
	 * 
	 * @param privateKey {@link PrivateKey} to be encoded
	 * @return The requested PKCS#1 BASE64 encoded {@link String}
	 * @throws EncryptionKeyParsingException If an exception during parsing occurred
	 */
	String getPrivateKeyInPKCS1(PrivateKey privateKey) throws EncryptionKeyParsingException;

	/**
	 * Static factory nested in the interface, so callers get an instance without naming the
	 * implementation class.
	 */
	class Creator {

		private Creator() {
			// Utility classes should not have a public or default constructor.
		}

		/**
		 * Creates a new {@link EncryptionKeyFactory} instance.
		 * 
		 * @return The newly created {@link EncryptionKeyFactory}
		 * @throws NoSuchAlgorithmException if the required algorithm is not available
		 */
		public static EncryptionKeyFactory create() throws NoSuchAlgorithmException {
			// Returns a new instance on every call and caches nothing; the declared
			// NoSuchAlgorithmException can only come from the implementation's constructor.
			return new EncryptionKeyFactoryImpl();
		}
	}
}
