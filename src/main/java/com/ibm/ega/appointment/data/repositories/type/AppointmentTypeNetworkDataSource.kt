/*
 * Fetches AppointmentType records over HTTP by configuring StandardNetworkDataSource with a module
 * path and a transformer whose DTO and item types are both AppointmentType. The transformer does
 * no decryption: it returns each DTO as Right and ignores the key pair. Unlike the specialty
 * transformer, toItem returns dto.copy() rather than the incoming object. Gson type tokens for one
 * AppointmentType and for a list of them are created once in the companion.
 */
package com.ibm.ega.appointment.data.repositories.type

import arrow.core.Either
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.factory.GsonFactory
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.appointment.models.item.AppointmentType
import io.reactivex.Observable
import java.lang.reflect.Type
import okhttp3.OkHttpClient

/**
 * Downloads the [AppointmentType] information.
 */
class AppointmentTypeNetworkDataSource(
    httpClient: OkHttpClient,
    baseUrl: String,
    session: Observable<SessionState>,
    gson: Gson = GsonFactory.default
) : StandardNetworkDataSource<AppointmentType, AppointmentType>(
    baseUrl,
    MODULE_PATH,
    httpClient,
    session,
    AppointmentTypeDatasourceTransformer(),
    gson
) {

    /**
     * Kept in the companion so the values exist before the superclass constructor runs.
     */
    companion object {
        /**
         * Passed to the base class next to baseUrl as the module path.
         */
        private const val MODULE_PATH = "appointmenttypes"

        private val dtoType =
            object : TypeToken<AppointmentType>() {}

        /**
         * The anonymous subclass keeps List<AppointmentType> intact at runtime, which a plain
         * class literal loses to erasure.
         */
        private val dtoListType =
            object : TypeToken<List<AppointmentType>>() {}

        private class AppointmentTypeDatasourceTransformer :
            NetworkDatasourceTransformer<AppointmentType, AppointmentType> {
            /**
             * Returns the result of copy() instead of dto itself, so the item is a separate object
             * from the parsed DTO.
             */
            override fun toItem(dto: AppointmentType): AppointmentType = dto.copy()

            override fun decrypt(
                dto: AppointmentType,
                using: EgaKeyPair
            ): Either<EgaError, AppointmentType> {
                // The key pair is ignored and no error is ever produced.
                return Either.Right(dto)
            }

            override fun dtoType(): Type = dtoType.type

            override fun dtoListType(): Type = dtoListType.type
        }
    }
}
