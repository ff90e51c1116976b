package com.ibm.health.common.crypto.key

/**
 * The base key implementation that enforces immutability.
 */
abstract class BaseKey(key: ByteArray) : Key {

    /**
     * The array is copied on entry so later writes to the caller's array cannot change the key.
     */
    protected val key: ByteArray = key.copyOf()

    override fun equals(other: Any?): Boolean {
        return (other as? BaseKey)?.key.contentEquals(key)
    }

    override fun hashCode(): Int {
        return key.contentHashCode()
    }

    override fun toByteArray(): ByteArray {
        // Make a copy so the key cannot be modified
        return key.copyOf()
    }
}
