/*
 * Points the shared network data source at the "medications/plans/administrations" path and gives
 * it a transformer, Gson and an error-message converter supplied by the caller. It also overrides
 * the content header so that get, post and list requests all use one vendor JSON media type.
 */
package com.ibm.ega.android.medication.data.repositories.medicationadministration

import com.google.gson.Gson
import com.ibm.ega.android.communication.converter.ErrorMessageConverter
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.android.medication.models.medication.dto.MedicationAdministrationDTO
import com.ibm.ega.android.medication.models.medication.item.MedicationAdministration
import io.reactivex.Observable
import okhttp3.OkHttpClient

class MedicationAdministrationNetworkDataSource(
    baseUrl: String,
    httpClient: OkHttpClient,
    session: Observable<SessionState>,
    transformer: MedicationAdministrationNetworkDatasourceTransformer,
    gson: Gson,
    errorMessageConverter: ErrorMessageConverter
) : StandardNetworkDataSource<MedicationAdministrationDTO, MedicationAdministration>(
    baseUrl,
    MODULE_PATH,
    httpClient,
    session,
    transformer,
    gson,
    errorMessageConverter
) {

    /**
     * Returns the companion's single instance rather than building a header on each call.
     */
    override fun contentHeader(): ContentHeader {
        return contentHeader
    }

    companion object {

        const val MODULE_PATH = "medications/plans/administrations"
        /**
         * The same media-type string is used for all three request kinds in the header below.
         */
        const val HTTP_CONTENT_TYPE_APPLICATION_MEDICATION_ADMINISTRATION_JSON: String =
            "application/vdn.ega.medicationadministration.V1+json"

        /**
         * This is built once when the companion is initialized and shared by all instances.
         */
        private val contentHeader = ContentHeader(
            getHeader = HTTP_CONTENT_TYPE_APPLICATION_MEDICATION_ADMINISTRATION_JSON,
            postHeader = HTTP_CONTENT_TYPE_APPLICATION_MEDICATION_ADMINISTRATION_JSON,
            listHeader = HTTP_CONTENT_TYPE_APPLICATION_MEDICATION_ADMINISTRATION_JSON
        )
    }
}
