/*
 * Unchecked symmetric encryption error; with only a cause given, RuntimeException takes the
 * cause's toString as the message, and AuthenticatedEncryptionException extends this class.
 */
package com.ibm.ega.encryption.engine.exceptions;

public class SymmetricKeyEncryptorException extends RuntimeException {

	public SymmetricKeyEncryptorException(String message) {
		super(message);
	}

	public SymmetricKeyEncryptorException(Throwable e) {
		super(e);
	}

	public SymmetricKeyEncryptorException(Throwable e, String message) {
		super(message, e);
	}
}
