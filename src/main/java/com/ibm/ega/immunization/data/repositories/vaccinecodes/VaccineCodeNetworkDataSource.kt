/*
 * Fetches vaccine codes under the vaccinecodes path through StandardNetworkDataSource, using a
 * transformer whose decrypt step only validates codings and whose toItem hands off to the injected
 * VaccineCodePlainMapper. A DTO passes only if it has a CombinedVaccineCoding.SYSTEM coding that
 * converts to a non-null value and also has a cvx coding with a non-null code. Any other DTO
 * yields a Left wrapping a MappingException.
 */
package com.ibm.ega.immunization.data.repositories.vaccinecodes

import arrow.core.Either

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.immunization.models.vaccine.CombinedVaccineCoding
import com.ibm.ega.immunization.models.vaccine.VaccineCodeDTOPlain
import com.ibm.ega.immunization.models.vaccine.VaccineCodePlain
import com.ibm.ega.immunization.models.vaccine.VaccineCodePlainMapper
import com.ibm.ega.immunization.models.vaccine.toCombinedVaccineCoding

import io.reactivex.Observable

import okhttp3.OkHttpClient

class VaccineCodeNetworkDataSource(httpClient: OkHttpClient, baseUrl: String, session: Observable<SessionState>, mapper: VaccineCodePlainMapper, gson: Gson) : StandardNetworkDataSource<VaccineCodeDTOPlain, VaccineCodePlain>(baseUrl, MODULE_PATH, httpClient, session, VaccineDataSourceDatasourceTransformer(mapper), gson) {
    companion object {
        private val dtoType = object : TypeToken<VaccineCodeDTOPlain>() {}
        private val dtoListType = object : TypeToken<List<VaccineCodeDTOPlain>>() {}

        private const val MODULE_PATH = "vaccinecodes"

        private class VaccineDataSourceDatasourceTransformer(private val mapper: VaccineCodePlainMapper) : StandardNetworkDataSource.NetworkDatasourceTransformer<VaccineCodeDTOPlain, VaccineCodePlain> {
            override fun dtoType() = dtoType.type
            override fun dtoListType() = dtoListType.type

            override fun decrypt(dto: VaccineCodeDTOPlain, using: EgaKeyPair): Either<EgaError, VaccineCodeDTOPlain> {
                // Takes the first coding from the combined system; the result is null when no such
                // coding exists or when the conversion yields null.
                val code = dto.coding.find { it.system == CombinedVaccineCoding.SYSTEM }?.let {
                    it.toCombinedVaccineCoding()
                }
                code?.let {
                    // a cvx code must be present as well
                    val phoneCode = dto.coding.find { it.system == "http://hl7.org/fhir/sid/cvx" }
                    // Example: codings [combined entry, cvx entry with code "X"] return Right
                    // here; a cvx entry with a null code, or no cvx entry at all, falls through to
                    // the Left below.
                    phoneCode?.code?.let {
                        return Either.Right(dto)
                    }
                    return Either.Left(ErrorType.exception(NetworkError.MappingException("No CombinedVaccineCoding present")))
                }

                // Reached when no combined-system coding converts to a value, before any cvx check
                // is made.
                return Either.Left(ErrorType.exception(NetworkError.MappingException("No CombinedVaccineCoding SYSTEM_PHONE code present")))
            }

            /**
             * A null from the mapper throws NullPointerException here rather than producing a
             * Left.
             */
            override fun toItem(dto: VaccineCodeDTOPlain): VaccineCodePlain = mapper.toItem(dto)!!
        }
    }
}
