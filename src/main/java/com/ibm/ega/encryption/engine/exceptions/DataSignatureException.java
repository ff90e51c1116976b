/*
 * Unchecked signing error taking a message and, optionally, the underlying cause.
 */
package com.ibm.ega.encryption.engine.exceptions;

public class DataSignatureException extends RuntimeException {

	public DataSignatureException(String message) {
		super(message);
	}

	public DataSignatureException(Throwable e, String message) {
		super(message, e);
	}
}
