package com.ibm.ega.encryption.engine.exceptions;

/**
 * Failure of an authenticated (GCM) cipher; a kind of symmetric encryptor failure.
 */
public class AuthenticatedEncryptionException extends SymmetricKeyEncryptorException {

	public AuthenticatedEncryptionException(Throwable e, String message) {
		super(e, message);
	}
}
