/*
 * Fetches one practitioner detail over HTTP from a fully built URL. `getDetails` wraps a GET
 * request in the parent's JSON response handling. It then parses the first element of the result
 * into the wrapper DTO and maps that DTO to the item through the transformer.
 */
package com.ibm.ega.android.practitioner.data.repositories.practitionerdetail

import com.google.gson.Gson
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.android.practitioner.models.dto.PractitionerDetailWrapperDTOPlain
import com.ibm.ega.android.practitioner.models.item.PractitionerDetail

import io.reactivex.Observable
import io.reactivex.Single

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class PractitionerDetailNetworkDataSource(
    baseUrl: String,
    httpClient: OkHttpClient,
    session: Observable<SessionState>,
    transformer: PractitionerDetailDataSourceTransformer,
    gson: Gson
) : StandardNetworkDataSource<PractitionerDetailWrapperDTOPlain, PractitionerDetail>(
    baseUrl,
    "",
    httpClient,
    session,
    transformer,
    gson
) {

    /**
     * Parsing and conversion run inside `map`. Any exception thrown there becomes an error signal
     * of the returned `Single` rather than being thrown to the caller.
     */
    fun getDetails(url: HttpUrl): Single<PractitionerDetail> =
        singleJSONResponse {
            Companion.getDetails(
                url
            )
        }
            .flatMap {
                Single.just(it.first)
                    .map { response -> dtoFromResponse(response) }
                    .map { dto -> transformer.toItem(dto) }
            }

    companion object {
        /**
         * Sent as the Accept header on every detail request built by this class.
         */
        internal const val GET_HEADER = "application/vdn.ega.procedure.V2+json"

        /**
         * The URL is used exactly as passed in, with its query parameters already attached.
         */
        fun getDetails(url: HttpUrl): Request {
            return Request
                .Builder()
                .header("Accept", GET_HEADER)
                .url(url)
                .get()
                .build()
        }
    }
}
