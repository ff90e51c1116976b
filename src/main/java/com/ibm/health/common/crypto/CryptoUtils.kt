package com.ibm.health.common.crypto

internal fun ByteArray?.constantTimeEquals(other: ByteArray?): Boolean {
	if (this === null && other === null) {
		return true
	}

	if (this === null || other === null || this.size != other.size) {
		return false
	}

	var agg = true

	// every byte is compared, so the time taken does not depend on where a mismatch is
	for (i in this.indices) {
		// The byte comparison comes before agg, so it runs even after a mismatch.
		agg = this[i] == other[i] && agg
	}

	return agg
}
