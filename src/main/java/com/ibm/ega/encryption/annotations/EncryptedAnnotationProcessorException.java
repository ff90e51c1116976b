/*
 * Checked exception used by the annotation processor to report reflection and encryption failures
 * with a message, a cause, or both.
 */
package com.ibm.ega.encryption.annotations;

public class EncryptedAnnotationProcessorException extends Exception {

	private static final long serialVersionUID = -3846860329555694166L;

	public EncryptedAnnotationProcessorException(String message) {
		super(message);
	}
	
	public EncryptedAnnotationProcessorException(Throwable e) {
		super(e) ;
	}
	
	public EncryptedAnnotationProcessorException(Throwable e, String message) {
		super(message, e);
	}
}
