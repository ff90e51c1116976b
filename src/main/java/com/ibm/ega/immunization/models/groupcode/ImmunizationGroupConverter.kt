/*
 * Maps an ImmunizationGroupDTO into an ImmunizationGroup in one direction only, passing each plain
 * codeable concept through the injected converter and wrapping the result as an
 * ImmunizationGroupCode.
 */
package com.ibm.ega.immunization.models.groupcode

import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTOPlain
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.immunization.models.groupcode.dto.ImmunizationGroupDTO
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroup
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroupCode
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ImmunizationGroupConverter @Inject constructor(private val codeableConceptPlainConverter: ModelConverter<CodeableConceptDTOPlain, CodeableConcept>) : ModelConverter<ImmunizationGroupDTO, ImmunizationGroup> {
    /**
     * A null groupName fails with a MappingException, while a null stiko becomes false and null
     * codes become an empty list, so partial DTOs still map.
     */
    override fun to(objFrom: ImmunizationGroupDTO): ImmunizationGroup {
        return ImmunizationGroup(
            objFrom.groupName
                ?: throw NetworkError.MappingException("GroupName of ImmunizationGroupDTO is null."),
            objFrom.stiko ?: false,
            objFrom.codes?.map { ImmunizationGroupCode(codeableConceptPlainConverter.to(it)) }
                ?: emptyList()
        )
    }

    /**
     * Reverse mapping always throws UnsupportedOperationException, so callers must never convert a
     * group back into a DTO.
     */
    override fun from(objOf: ImmunizationGroup): ImmunizationGroupDTO =
        throw UnsupportedOperationException("from is not supported for ImmunizationGroup because we can not save them in the backend.")
}
