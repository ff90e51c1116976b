/*
 * Converts a LocalUser to a nullable identifier string and back, so it can be kept as text.
 */
package com.ibm.health.ega.ui.authentication.usecase.mapper

import com.ibm.ega.android.communication.LocalUser

class LocalUserMapper {

    fun toString(user: LocalUser): String? = when (user) {
        is LocalUser.DefaultUser -> null
        is LocalUser.Other -> user.identifier
    }

    /**
     * Empty strings also map to DefaultUser, so they never round-trip to Other.
     */
    fun toLocalUser(from: String?): LocalUser = if (from.isNullOrEmpty()) LocalUser.DefaultUser else LocalUser.Other(from)

}
