/*
 * Maps a consent status string, ignoring case, to an action: null gives NONE, and any unrecognised
 * string gives UPDATE.
 */
package com.ibm.health.engine.login.consent

enum class ConsentAction {
    NONE, NEW, UPDATE, REVOKED;

    companion object {
        fun fromString(value: String?): ConsentAction = when (value?.uppercase()) {
            null -> NONE
            "NO_CONSENT" -> NEW
            "REVOKED" -> REVOKED
            else -> UPDATE
        }
    }
}
