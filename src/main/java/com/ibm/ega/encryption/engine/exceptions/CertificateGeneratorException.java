/*
 * Unchecked certificate generation error, built from a message with or without its cause.
 */
package com.ibm.ega.encryption.engine.exceptions;

public class CertificateGeneratorException extends RuntimeException {

	public CertificateGeneratorException(String message) {
		super(message);
	}

	public CertificateGeneratorException(Throwable e, String message) {
		super(message, e);
	}
}
