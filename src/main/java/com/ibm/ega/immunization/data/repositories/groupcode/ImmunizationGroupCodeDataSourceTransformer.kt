/*
 * Prepares group code DTOs for the standard network data source. It maps each DTO to its item
 * through the injected converter and returns DTOs from decrypt unchanged inside Either.Right. It
 * also exposes Gson type tokens for one DTO and for a DTO list, which the data source can use to
 * parse single and list responses.
 */
package com.ibm.ega.immunization.data.repositories.groupcode

import arrow.core.Either
import com.google.gson.reflect.TypeToken
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.encryption.EgaKeyPair
import com.ibm.ega.android.communication.http.StandardNetworkDataSource
import com.ibm.ega.immunization.models.groupcode.ImmunizationGroupConverter
import com.ibm.ega.immunization.models.groupcode.dto.ImmunizationGroupDTO
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroup
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ImmunizationGroupCodeDataSourceTransformer @Inject constructor(private val converter: ImmunizationGroupConverter) : StandardNetworkDataSource.NetworkDatasourceTransformer<ImmunizationGroupDTO, ImmunizationGroup> {
    companion object {
        /**
         * Anonymous TypeToken subclasses keep the generic argument, such as
         * List<ImmunizationGroupDTO>, at runtime; they are built once in the companion and shared
         * by every instance.
         */
        private val dtoType = object : TypeToken<ImmunizationGroupDTO>() {}
        private val dtoListType = object : TypeToken<List<ImmunizationGroupDTO>>() {}
    }

    /**
     * Conversion is left entirely to the injected converter.
     */
    override fun toItem(dto: ImmunizationGroupDTO): ImmunizationGroup {
        return converter.to(dto)
    }

    // Group codes are not encrypted, so the DTO is passed through unchanged.
    override fun decrypt(dto: ImmunizationGroupDTO, using: EgaKeyPair): Either<EgaError, ImmunizationGroupDTO> {
        return Either.Right(dto)
    }

    override fun dtoType(): Type = dtoType.type

    override fun dtoListType(): Type = dtoListType.type
}
