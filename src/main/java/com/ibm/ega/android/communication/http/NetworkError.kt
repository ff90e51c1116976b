/*
 * Sealed IllegalStateException subtypes name each network failure, so they can be thrown or
 * emitted as errors and matched exhaustively with when.
 */
package com.ibm.ega.android.communication.http

import com.ibm.ega.android.communication.models.items.ErrorMessage

/**
 * A network error to identify the
 * failure.
 */
sealed class NetworkError(msg: String, val errorMessage: ErrorMessage? = null) : IllegalStateException(msg) {

    object NoKeyPairInSessionException : NetworkError("No keypair in session")

    object TokenNotPresentException : NetworkError("Token is not present")

    object LocationHeaderNotPresentException : NetworkError("Location header of response is null")

    object InvalidUrlException : NetworkError("Passed url is invalid.")

    class MappingException(msg: String): NetworkError(msg)

    /**
     * Code 404 with message Not found yields the text 404: Not found, and the ErrorMessage is also
     * passed up as errorMessage.
     */
    data class RequestFailedException(val error: ErrorMessage): NetworkError("${error.code}: ${error.message}", error)

    object UserNotSignedInException : NetworkError("User is not signed in")
}
