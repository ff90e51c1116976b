package com.ibm.ega.encryption.util;

import java.util.Base64;

/**
 * Base64 without line breaks, the form in which keys are exchanged.
 */
public final class StringEncoding {

	private StringEncoding() {
	}

	public static String encodeAsString(final byte[] bytes) {
		return Base64.getEncoder().encodeToString(bytes);
	}

	public static byte[] decodeFromString(final String encoded) {
		return Base64.getDecoder().decode(encoded);
	}
}
