/*
 * Fetches Specialty records over HTTP by configuring StandardNetworkDataSource with a module path
 * and a transformer whose DTO and item types are both Specialty. The transformer passes every DTO
 * through as it is: decrypt ignores the key pair and never returns an error, and toItem hands back
 * the same object. Gson type tokens for one Specialty and for a list of them are built once and
 * reused.
 */
package com.ibm.ega.appointment.data.repositories.specialty

import arrow.core.Either
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.factory.GsonFactory
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.communication.session.SessionState
import com.ibm.ega.appointment.models.item.Specialty
import io.reactivex.Observable
import java.lang.reflect.Type
import okhttp3.OkHttpClient

/**
 * Downloads the [Specialty] information.
 */
class SpecialtyNetworkDataSource(
    httpClient: OkHttpClient,
    baseUrl: String,
    session: Observable<SessionState>,
    gson: Gson = GsonFactory.default
) : StandardNetworkDataSource<Specialty, Specialty>(
    baseUrl,
    MODULE_PATH,
    httpClient,
    session,
    SpecialtyDatasourceTransformer(),
    gson
) {

    /**
     * Holds the constructor arguments for the base class, because they must exist before any
     * instance does.
     */
    companion object {
        private const val MODULE_PATH = "specialities"

        /**
         * An anonymous TypeToken subclass keeps the generic type at runtime, which Gson needs to
         * deserialize into it.
         */
        private val dtoType =
            object : TypeToken<Specialty>() {}

        /**
         * Without this subclass, erasure would leave Gson with a bare List and no Specialty
         * element type.
         */
        private val dtoListType =
            object : TypeToken<List<Specialty>>() {}

        private class SpecialtyDatasourceTransformer : NetworkDatasourceTransformer<Specialty, Specialty> {
            override fun decrypt(dto: Specialty, using: EgaKeyPair): Either<EgaError, Specialty> {
                // Nothing is encrypted here, so the key pair is unused and the result is always
                // Right.
                return Either.Right(dto)
            }

            override fun dtoType(): Type = dtoType.type

            override fun dtoListType(): Type = dtoListType.type

            override fun toItem(dto: Specialty): Specialty = dto
        }
    }
}
