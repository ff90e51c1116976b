/*
 * Sends an authenticated DELETE for the user profile and reduces the response to plain completion
 * or error.
 */
package com.ibm.ega.android.profile.data.repositories.cancellation

import com.ibm.ega.android.communication.http.EgaNetworkConnector
import com.ibm.ega.android.communication.http.NetworkError

import io.reactivex.Completable

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request

class CancellationNetworkDataSource(
    private val baseUrl: String,
    private val networkConnector: EgaNetworkConnector
) {
    /**
     * Deletes the user profile.
     */
    fun delete(): Completable = networkConnector.singleJSONResponseWithoutKeyPair { deleteRequest(it, baseUrl) }.ignoreElement()

    companion object {

        /**
         * Builds the DELETE request for the user profile.
         */
        private fun deleteRequest(token: String, baseUrl: String): Request {
            val url = baseUrl.toHttpUrlOrNull()?.resolve(URL_USER) ?: throw NetworkError.InvalidUrlException
            // The token handed to the lambda by the connector goes into a Bearer Authorization
            // header.
            return Request.Builder()
                .header("Authorization", "Bearer $token")
                .delete()
                .url(url)
                .build()
        }

        private const val URL_USER = "userprofile"
    }
}
