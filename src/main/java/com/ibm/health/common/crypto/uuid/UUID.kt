package com.ibm.health.common.crypto.uuid

import com.ibm.health.common.crypto.random.secureRandom

/**
 * A 128 bit universally unique identifier.
 */
data class UUID(val mostSignificantBits: Long, val leastSignificantBits: Long) {
    override fun toString(): String = java.util.UUID(mostSignificantBits, leastSignificantBits).toString()

    companion object {
        /** A random (version 4) UUID from the secure random source. */
        @Suppress("MagicNumber", "FunctionName")
        fun Random(): UUID {
            val most = (secureRandom.nextLong() and 0xF000L.inv()) or 0x4000L
            val least = (secureRandom.nextLong() and (0b11L shl 62).inv()) or (0b10L shl 62)
            return UUID(most, least)
        }
    }
}
