package com.ibm.ega.encryption.engine;

import com.ibm.ega.encryption.engine.exceptions.DataSignatureException;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;

/**
 * A {@link DataSignFactory} is a re-usable class providing methods to
 * sign data or verify signed data by using asymmetric keys ({@link PrivateKey} or {@link PublicKey} respectively).
 * 
 * It isn't possible to mix keys, so if the data is signed by a key pair,  it
 * can only be verified using the public key of the very key pair.
 * 
 */
public class DataSignFactory {

	private static final String ILLEGAL_ARGUMENT_DATA_NOT_NULL = "Data must not be null";
	private static final String ILLEGAL_ARGUMENT_SIGNATURE_NULL = "Signature must not be null";
	private static final String ILLEGAL_ARGUMENT_PRIVATE_KEY_NULL = "Private key must not be null";
	private static final String ILLEGAL_ARGUMENT_PUBLIC_KEY_NULL = "Public key must not be null";
	/**
	 * An RSA signature is as long as the key modulus, so a 4096-bit key yields a 512-byte
	 * signature.
	 */
	private static final String SIGNATURE_ALGORITHM = "SHA512withRSA";	
	
	/**
	 * A single Signature object is reused for every sign and verify call; the two are synchronized,
	 * as the data sources share one instance across their threads.
	 */
	private final Signature signature;
	
	public DataSignFactory() throws NoSuchAlgorithmException {
		signature = Signature.getInstance(SIGNATURE_ALGORITHM);
	}

	/**
	 * This method signs a given array of byte (i.e. data) using a {@link PrivateKey}
	 * 
	 * @param data The data as byte array
	 * @param privateKey The key to be used for the signature
	 * @return Signature as a byte array
	 * @throws DataSignatureException	Thrown in case of any problem occurs when trying to sign the data
	 */
	public final synchronized byte[] sign(final byte[] data, final PrivateKey privateKey) throws DataSignatureException {
		
		if (data == null) {
			throw new IllegalArgumentException(ILLEGAL_ARGUMENT_DATA_NOT_NULL);
		}
		if (privateKey == null) {
			throw new IllegalArgumentException(ILLEGAL_ARGUMENT_PRIVATE_KEY_NULL);
		}
		try {
			// initSign resets state left by any earlier sign or verify on this shared object
			// before new data is fed in.
			signature.initSign(privateKey);			
			signature.update(data);
			return signature.sign();
			
		} catch (SignatureException e) {
			throw new DataSignatureException(e, "Unable to create signature");
		} catch (InvalidKeyException e) {
			throw new DataSignatureException(e, "Unable to create signature due to invalid private Key (invalid encoding, wrong length, uninitialized, etc)");
		}
	}	
	
	/**
	 * To verify a signature by looking it up against the unencrypted payload, which can be anything.
	 * 
	 * @param data The original unencrypted data, which can be of any size.
	 * @param signed The way to look up the signature can be found
	 * @param publicKey The public Key needed to see if the signature matches the data.
	 * @return Whether or not the signature matches.
	 * @throws DataSignatureException	Thrown in case of any problem occurs when trying to verify the signed data
	 */
	public final synchronized boolean verify(final byte[] data, final byte[] signed, final PublicKey publicKey) throws DataSignatureException {
		
		if (data == null) {
			throw new IllegalArgumentException(ILLEGAL_ARGUMENT_DATA_NOT_NULL);
		}
		if (publicKey == null) {
			throw new IllegalArgumentException(ILLEGAL_ARGUMENT_PUBLIC_KEY_NULL);
		}
		// All arguments are checked before initVerify, so a null input never touches the shared
		// Signature state.
		if (signed == null) {
			throw new IllegalArgumentException(ILLEGAL_ARGUMENT_SIGNATURE_NULL);
		}
		
		try {
			signature.initVerify(publicKey);
			signature.update(data);
			// A signature that does not match returns false; malformed signature bytes throw
			// SignatureException, which is wrapped as DataSignatureException.
			return signature.verify(signed);
			
		} catch (SignatureException e) {
			throw new DataSignatureException(e, "Unable to verify data due to invalid signature");
		} catch (InvalidKeyException e) {
			throw new DataSignatureException(e, "Unable to verify data due to invalid public Key (invalid encoding, wrong length, uninitialized, etc)");
		}
	}
	
}
