package com.ibm.health.common.crypto

/**
 * A specification with a fixed [bitLength]
 */
interface BitLengthSpec {
	/**
	 * The bit level entropy/security
	 */
	val bitLength: Int

	/**
	 * The byte length needed to hold [bitLength] bits
	 */
	val byteLength: Int
		get() = bitLength.byteLength()
}

/**
 * The number of bytes needed to hold this many bits
 */
fun Int.byteLength(): Int = (this + 7) / 8
