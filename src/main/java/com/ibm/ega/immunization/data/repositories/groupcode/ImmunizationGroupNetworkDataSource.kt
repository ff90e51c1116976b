/*
 * Binds the generic standard network data source to group codes. The base URL, the HTTP client,
 * the session stream, the transformer, Gson and the error converter go straight to the superclass,
 * together with MODULE_PATH. The only behaviour added here is the content header.
 */
package com.ibm.ega.immunization.data.repositories.groupcode

import com.google.gson.Gson
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.models.dto.ErrorMessageDTO
import com.ibm.ega.android.communication.models.items.ErrorMessage
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.immunization.models.groupcode.dto.ImmunizationGroupDTO
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroup
import io.reactivex.Observable
import okhttp3.OkHttpClient

class ImmunizationGroupNetworkDataSource(
    httpClient: OkHttpClient,
    baseUrl: String,
    session: Observable<SessionState>,
    transformer: StandardNetworkDataSource.NetworkDatasourceTransformer<ImmunizationGroupDTO, ImmunizationGroup>,
    gson: Gson,
    errorMessageConverter: ModelConverter<ErrorMessageDTO, ErrorMessage>
) : StandardNetworkDataSource<ImmunizationGroupDTO, ImmunizationGroup>(baseUrl,
    MODULE_PATH,
    httpClient,
    session,
    transformer,
    gson,
    errorMessageConverter
) {
    /**
     * Returns the same shared ContentHeader on every call instead of building a new one.
     */
    override fun contentHeader(): ContentHeader {
        return contentHeader
    }

    companion object {
        const val LIST_HEADER = "application/vdn.ega.immunization.group.V1+json"
        /**
         * Passed to the superclass with baseUrl, so requests for group codes use this path
         * segment.
         */
        const val MODULE_PATH = "groupcodes"
        /**
         * Built once from LIST_HEADER and reused for every instance.
         */
        private val contentHeader = ContentHeader(LIST_HEADER)
    }
}
