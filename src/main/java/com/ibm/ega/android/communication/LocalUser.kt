package com.ibm.ega.android.communication

import java.io.Serializable

/**
 * Represents user of the app that uses the EGA Library.
 *
 * [DefaultUser] - a single constant user for all library's users.
 * [Other] - a user unique identifier to differentiate between different library's users.
 */
sealed class LocalUser: Serializable {
    /**
     * A single constant user for all library's users.
     */
    object DefaultUser: LocalUser() {
        // Any deserialized instance counts as the same user.
        override fun equals(other: Any?): Boolean = other is DefaultUser

        /**
         * The hash comes from a constant string, so every deserialized copy hashes alike, matching
         * equals.
         */
        override fun hashCode(): Int = DEFAULT_USER_HASH_SEED.hashCode()
    }

    /**
     * A user with its own unique identifier.
     */
    data class Other(val identifier: String): LocalUser() {
        /**
         * An empty identifier throws IllegalArgumentException here, but a blank one such as " "
         * passes.
         */
        init {
            require(identifier.isNotEmpty()) { "Identifier should not be empty." }
        }
    }

    companion object {
        private const val DEFAULT_USER_HASH_SEED = "DefaultUser"
    }
}
