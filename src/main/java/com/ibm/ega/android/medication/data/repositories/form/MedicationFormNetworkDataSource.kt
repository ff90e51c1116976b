/*
 * Connects the shared HTTP data source to medication forms. The constructor hands the base class
 * the base URL, the "medicationforms" module path, the client, the session stream, Gson and a
 * private transformer. The transformer gives Gson the runtime types for single and list responses.
 * It turns each plain CodeableConcept DTO into a MedicationForm. Its decrypt step passes the DTO
 * through unchanged, since these responses arrive unencrypted.
 */
package com.ibm.ega.android.medication.data.repositories.form

import arrow.core.Either
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.converter.CodeableConceptPlainConverter
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.factory.GsonFactory
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTOPlain
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.android.medication.models.form.MedicationForm
import io.reactivex.Observable
import java.lang.reflect.Type
import okhttp3.OkHttpClient

/**
 * A remote datasource for [MedicationForm] which expects [CodeableConceptDTOPlain] responses from a HTTP client.
 *
 * This datasource covers the stuff that differs from other remote sources: communication protocol (http) and
 * data format (plain CodeableConcept).
 */
class MedicationFormNetworkDataSource(
    httpClient: OkHttpClient,
    baseUrl: String,
    session: Observable<SessionState>,
    gson: Gson = GsonFactory.default,
    codeableConceptPlainConverter: CodeableConceptPlainConverter
) : StandardNetworkDataSource<CodeableConceptDTOPlain, MedicationForm>(
    baseUrl,
    MODULE_PATH,
    httpClient,
    session,
    MedicationFormDataSourceTransformer(codeableConceptPlainConverter),
    gson
) {

    companion object {
        private const val MODULE_PATH = "medicationforms"
        /**
         * Anonymous TypeToken subclasses keep the generic argument at runtime, so Gson can still
         * deserialize List<CodeableConceptDTOPlain> despite type erasure.
         */
        private val dtoType = object : TypeToken<CodeableConceptDTOPlain>() {}
        private val dtoListType = object : TypeToken<List<CodeableConceptDTOPlain>>() {}
    }

    private class MedicationFormDataSourceTransformer(private val codeableConceptPlainConverter: CodeableConceptPlainConverter) :
        NetworkDatasourceTransformer<CodeableConceptDTOPlain, MedicationForm> {

        /**
         * Converts the DTO to a CodeableConcept first, then copies only its coding and text into
         * the form.
         */
        override fun toItem(dto: CodeableConceptDTOPlain): MedicationForm {
            val codeableConcept = codeableConceptPlainConverter.to(dto)
            return MedicationForm(coding = codeableConcept.coding, text = codeableConcept.text)
        }

        /**
         * Wraps the DTO in Right untouched and ignores the key pair, so this source never produces
         * a decryption error.
         */
        override fun decrypt(
            dto: CodeableConceptDTOPlain,
            using: EgaKeyPair
        ): Either<EgaError, CodeableConceptDTOPlain> = Either.Right(dto)

        override fun dtoType(): Type = dtoType.type

        override fun dtoListType(): Type = dtoListType.type
    }

}
