/*
 * Unchecked asymmetric encryption error; the (cause, message) constructor passes both on in
 * RuntimeException's (message, cause) order.
 */
package com.ibm.ega.encryption.engine.exceptions;

public class AsymmetricKeyEncryptorException extends RuntimeException {

	public AsymmetricKeyEncryptorException(String message) {
		super(message);
	}

	public AsymmetricKeyEncryptorException(Throwable e, String message) {
		super(message, e);
	}
}
