/*
 * Adapts the generic network data source to practitioner details. It supplies Gson with the
 * reflective types of the single and list DTOs, and converts a parsed DTO into a
 * `PractitionerDetail` through the injected converter. Decryption leaves the DTO as it is.
 */
package com.ibm.ega.android.practitioner.data.repositories.practitionerdetail

import arrow.core.Either

import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.android.practitioner.converter.PractitionerDetailConverter
import com.ibm.ega.android.practitioner.models.dto.PractitionerDetailWrapperDTOPlain
import com.ibm.ega.android.practitioner.models.item.PractitionerDetail

import java.lang.reflect.Type

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PractitionerDetailDataSourceTransformer @Inject constructor(
    private val converter: PractitionerDetailConverter
) : StandardNetworkDataSource.NetworkDatasourceTransformer<PractitionerDetailWrapperDTOPlain, PractitionerDetail> {

    companion object {
        /**
         * The anonymous `TypeToken` subclasses keep the generic type arguments at runtime. Erasure
         * would otherwise hide `List<PractitionerDetailWrapperDTOPlain>` from Gson.
         */
        private val dtoType = object : TypeToken<PractitionerDetailWrapperDTOPlain>() {}
        private val dtoListType = object : TypeToken<List<PractitionerDetailWrapperDTOPlain>>() {}
    }

    override fun toItem(dto: PractitionerDetailWrapperDTOPlain): PractitionerDetail {
        return converter.to(dto)
    }

    override fun dtoType(): Type = Companion.dtoType.type

    override fun dtoListType(): Type = Companion.dtoListType.type

    /**
     * The key pair is ignored and the result is always Right. As a result, this step never
     * produces an `EgaError` for the caller.
     */
    override fun decrypt(dto: PractitionerDetailWrapperDTOPlain, using: EgaKeyPair): Either<EgaError, PractitionerDetailWrapperDTOPlain>
            = Either.Right(dto)
}
