/*
 * Holds an EC public point and splits it into its two coordinates.
 */
package com.ibm.health.common.crypto.key

import com.ibm.health.common.utils.copyFromIndex
import com.ibm.health.common.utils.splitAt

internal class EcAsn1PublicKey(override val spec: EcKeySpec, val rawCoordinates: ByteArray) : Asn1PublicKey {
    // Only the uncompressed point form (0x04 prefix) carries both coordinates.
    internal val uncompressedCoordinates = if (rawCoordinates[0] == 0x04.toByte()) copyFromIndex(rawCoordinates, 1) else null
    /**
     * Splits the bytes after the prefix in half, so 64 bytes give two 32-byte coordinates; this is
     * null for any other point form.
     */
    internal val coordinates: Pair<ByteArray, ByteArray>? = uncompressedCoordinates?.splitAt(uncompressedCoordinates.size / 2)
}
