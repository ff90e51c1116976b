/*
 * Unchecked key parsing error taking a message and, optionally, the underlying cause.
 */
package com.ibm.ega.encryption.engine.exceptions;

public class EncryptionKeyParsingException extends RuntimeException {

	public EncryptionKeyParsingException(String message) {
		super(message);
	}

	public EncryptionKeyParsingException(Throwable e, String message) {
		super(message, e);
	}
}
