package com.ibm.ega.encryption.engine;

import com.ibm.ega.encryption.engine.exceptions.AsymmetricKeyEncryptorException;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * A class providing re-usable methods to either encrypt data using a given public key or to decrypt data using a given private key
 **/
public class AsymmetricKeyEncryptor {

	/**
	 * With PKCS#1 v1.5 padding one call handles one block: a 4096-bit key accepts at most 512 - 11
	 * = 501 bytes, and longer input fails with UNABLE_TO_RUN_CIPHRE.
	 */
	private static final String ALGORITHM = "RSA/ECB/PKCS1Padding";
	private static final String ILLEGAL_ARGUMENT_DATA_NOT_NULL = "Data must not be null";
	private static final String ILLEGAL_ARGUMENT_PUBLIC_KEY_NULL = "Public key must not be null";
	private static final String PRIVATE_KEY_IS_NULL = "The AsymmetricKeyEncryptor has not been initialized with a private Key and can therfore not be used for decrypting or signing data";
	private static final String UNABLE_TO_GENERATE_KEY_PAIR = "'" + ALGORITHM + "' is an invalid or inappropriate algorithm parameter";
	private static final String UNABLE_TO_GET_CIPHER_INSTANCE = "Unable to get an instance of the 'Cipher' because encryption algorithm or padding specification does not exist";
	private static final String UNABLE_TO_INITIALIZE_CIPHER = "Unable to initialize cipher because key is inappropriate(invalid encoding, wrong length, uninitialized, etc)";
	private static final String UNABLE_TO_RUN_CIPHRE = "Unable to en/decrypt the data because of illegal block size or bad padding";
    
	/**
	 * A Cipher holds state between init and doFinal, so each thread gets its own, created lazily
	 * on first use.
	 */
	private final ThreadLocal<Cipher> cipher = new ThreadLocal<Cipher>() {
        @Override protected Cipher initialValue() {
        	return getRSACipherInstance();
        }
    };
    
	private final PublicKey publicKey;
	private final PrivateKey privateKey;

    /** The default constructor - generates a new RSA key pair */
	public AsymmetricKeyEncryptor() {
		// Generates a fresh key pair of EncryptionKeyFactory.KEYSIZE (4096) bits on every
		// construction.
		this(generateRSAKeyPair());
	}
	
	/** Using a given public key **/
	public AsymmetricKeyEncryptor(final PublicKey publicKey) {
		// An instance with only a public key can encrypt; decrypt throws IllegalArgumentException
		// because the private key is null.
		this(publicKey, null);
	}
	
	/** Using the given public key and a corresponding private key **/
	public AsymmetricKeyEncryptor(final KeyPair keyPair) {
		this(keyPair.getPublic(), keyPair.getPrivate());
	}
	
	/** Initialize with one or both keys. If both are present, both encrypt/decrypt and sign/verify can be used **/
	public AsymmetricKeyEncryptor(final PublicKey publicKey, final PrivateKey privateKey) {
		// Only the public key is required; a null private key is accepted here and rejected later,
		// at decrypt time.
		if (publicKey == null) {
			throw new IllegalArgumentException(ILLEGAL_ARGUMENT_PUBLIC_KEY_NULL);
		}
		this.publicKey = publicKey;
		this.privateKey = privateKey;
	}

	private static KeyPair generateRSAKeyPair() {
		try {
			// Checked exceptions are rethrown as AsymmetricKeyEncryptorException, so the
			// constructors declare no throws clause.
			return EncryptionKeyFactory.Creator.create().generateKey(EncryptionKeyFactory.KEYSIZE);
		} catch (InvalidAlgorithmParameterException | NoSuchAlgorithmException e) {
			throw new AsymmetricKeyEncryptorException(e, UNABLE_TO_GENERATE_KEY_PAIR);
		}
	}
	
	/**
	 * Returns a new cipher instances whenever called.. 
	 * @return New Cipher instance
	 */ 
	private static Cipher getRSACipherInstance() {
		try {
			return Cipher.getInstance(ALGORITHM);
		} catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
			throw new AsymmetricKeyEncryptorException(e, UNABLE_TO_GET_CIPHER_INSTANCE);
		}
	}
	
    /**
     * Encrypts the given array of data using {@code ALGORITHM} and the publicKey that is already set up by the constructor.
     * 
     * @param data
     * @return Encrypted data as byte array
     */
    public byte[] encrypt(byte[] data) {
        if (data == null) {
            throw new IllegalArgumentException(ILLEGAL_ARGUMENT_DATA_NOT_NULL);
        }
         
        try {
        	Cipher cipher = this.cipher.get();       	
			// Re-initialising on every call resets this thread's cipher, so an earlier decrypt on
			// the same thread does not carry over into this encrypt.
			cipher.init(Cipher.ENCRYPT_MODE, this.getPublicKey());
			return cipher.doFinal(data);
		} catch (InvalidKeyException e) {
			throw new AsymmetricKeyEncryptorException(e, UNABLE_TO_INITIALIZE_CIPHER);
		} catch (IllegalBlockSizeException | BadPaddingException e) {
			throw new AsymmetricKeyEncryptorException(e, UNABLE_TO_RUN_CIPHRE);
		} 
    }
 
    /**
     * Decrypts the given array of data using {@code ALGORITHM} and the privateKey that is already set up by the constructor.
     * 
     * @param encrypted
     * @return Decrypted data as byte array
     */
    public byte[] decrypt(byte[] encrypted) {
        if (encrypted == null) {
            throw new IllegalArgumentException(ILLEGAL_ARGUMENT_DATA_NOT_NULL);
        }
        
        if (this.getPrivateKey() == null) {
            throw new IllegalArgumentException(PRIVATE_KEY_IS_NULL);
        }
 
        try {
        	Cipher cipher = this.cipher.get();
            cipher.init(Cipher.DECRYPT_MODE, this.getPrivateKey());
            return cipher.doFinal(encrypted);
        } catch (InvalidKeyException e) {
			throw new AsymmetricKeyEncryptorException(e, UNABLE_TO_INITIALIZE_CIPHER);
		} catch (IllegalBlockSizeException | BadPaddingException e) {
			throw new AsymmetricKeyEncryptorException(e, UNABLE_TO_RUN_CIPHRE);
		} 
    }
    
	public PublicKey getPublicKey() {
		return publicKey;
	}
	
	public PrivateKey getPrivateKey() {
		return privateKey;
	}
    
}
