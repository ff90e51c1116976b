package com.ibm.health.common.crypto.key

import com.ibm.health.common.crypto.BitLengthSpec

/**
 * This can represent a public key, or a private key
 */
sealed interface Key : BitLengthSpec {
  val spec: KeySpec
  /**
   * Sizes always delegate to the spec, so all keys of one spec report equal lengths.
   */
  override val bitLength: Int
    get() = spec.bitLength
  override val byteLength: Int
    get() = spec.byteLength

  /**
   * Dump the key to a [ByteArray]
   */
  fun toByteArray(): ByteArray
}
