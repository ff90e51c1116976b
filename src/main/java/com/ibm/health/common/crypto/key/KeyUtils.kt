/*
 * Looks up the enum key spec with a matching bit length and returns the sole match or throws.
 */
@file:JvmName("KeyKt")

package com.ibm.health.common.crypto.key

internal inline fun <reified T> findByBitLength(bitLength: Int): T where T : Enum<T>, T : KeySpec {
  enumValues<T>().toList().filter { it.bitLength == bitLength }.singleOrNull()?.let {
    return it
  }

  when {
    // Reached with zero or several matches, so any match here means several.
    enumValues<T>().any { it.bitLength == bitLength } -> throw InvalidKeyLengthException(
      "Multiple possible key specs matched the given bit length."
    )
    else -> throw InvalidKeyLengthException("Key with unsupported size.")
  }
}
