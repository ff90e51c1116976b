/*
 * Configures the standard network data source for medication-for-medication-plan records. It
 * passes the base URL, module path, HTTP client, session stream, transformer, Gson and error
 * converter straight to the superclass. Its only override supplies the content header, so all
 * request and response handling comes from StandardNetworkDataSource.
 */
package com.ibm.ega.android.medication.data.repositories.medicationplan

import com.google.gson.Gson
import com.ibm.ega.android.communication.converter.ErrorMessageConverter
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.android.medication.models.medication.dto.MedicationForMedicationPlanDTO
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan
import io.reactivex.Observable
import okhttp3.OkHttpClient

class MedicationForMedicationPlanNetworkDataSource(
    baseUrl: String,
    httpClient: OkHttpClient,
    session: Observable<SessionState>,
    transformer: MedicationForMedicationPlanNetworkDatasourceTransformer,
    gson: Gson,
    errorMessageConverter: ErrorMessageConverter,
    modulePath: String
) : StandardNetworkDataSource<MedicationForMedicationPlanDTO, MedicationForMedicationPlan>(
    baseUrl,
    modulePath,
    httpClient,
    session,
    transformer,
    gson,
    errorMessageConverter
) {

    override fun contentHeader(): ContentHeader = contentHeader

    companion object {
        const val HTTP_CONTENT_TYPE_APPLICATION_MEDICATION_FOR_MEDICATION_PLAN_JSON =
            "application/vdn.ega.medication.V1+json"

        /**
         * The same vendor media type fills all three ContentHeader slots. The header object is
         * built once in the companion and shared by every instance.
         */
        private val contentHeader = ContentHeader(
            HTTP_CONTENT_TYPE_APPLICATION_MEDICATION_FOR_MEDICATION_PLAN_JSON,
            HTTP_CONTENT_TYPE_APPLICATION_MEDICATION_FOR_MEDICATION_PLAN_JSON,
            HTTP_CONTENT_TYPE_APPLICATION_MEDICATION_FOR_MEDICATION_PLAN_JSON
        )
    }
}
