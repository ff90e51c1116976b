/*
 * Network access for Composition records, built on StandardNetworkDataSource with the transformer
 * supplied to it. Sending, single reads and list reads all use one vendor content type. List
 * requests also ask for a large page size.
 */
package com.ibm.ega.android.medication.data.repositories.composition

import com.google.gson.Gson
import com.ibm.ega.android.communication.converter.ErrorMessageConverter
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.android.medication.models.medication.dto.CompositionDTO
import com.ibm.ega.android.medication.models.medication.item.Composition

import io.reactivex.Observable

import okhttp3.OkHttpClient
import okhttp3.Request

class CompositionNetworkDataSource(
    baseUrl: String,
    moduleUrl: String,
    httpClient: OkHttpClient,
    session: Observable<SessionState>,
    transformer: CompositionNetworkDatasourceTransformer,
    gson: Gson,
    errorMessageConverter: ErrorMessageConverter
) : StandardNetworkDataSource<CompositionDTO, Composition>(
    baseUrl,
    moduleUrl,
    httpClient,
    session,
    transformer,
    gson,
    errorMessageConverter
) {

    companion object {
        const val HTTP_CONTENT_TYPE_APPLICATION_COMPOSITION_JSON = "application/vdn.ega.composition.V1+json"
        /**
         * One shared header set, reused by every instance through contentHeader().
         */
        private val contentHeader = ContentHeader(
            postHeader =
            HTTP_CONTENT_TYPE_APPLICATION_COMPOSITION_JSON,
            getHeader = HTTP_CONTENT_TYPE_APPLICATION_COMPOSITION_JSON,
            listHeader = HTTP_CONTENT_TYPE_APPLICATION_COMPOSITION_JSON
        )
        /**
         * Page size sent with list requests, so a single call can return up to 9999 records.
         */
        const val DEFAULT_LIMIT = 9999
    }

    override fun contentHeader() = contentHeader

    /**
     * Puts the limit into the module path before the base class builds the request. For example,
     * module "m" becomes "m?limit=9999", so the list URL carries that query parameter.
     */
    override fun listRequest(token: String, baseUrl: String, module: String): Request =
        super.listRequest(token, baseUrl, "$module?limit=$DEFAULT_LIMIT")
}
