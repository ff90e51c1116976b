/*
 * A sealed exception with two singleton cases, so callers can match them exhaustively with `when`.
 */
package com.ibm.ega.android.profile.exceptions

sealed class UserProfileException : Exception() {
    object KeyPairNotFoundException : UserProfileException()
    object UserProfileNotFoundException : UserProfileException()
}
