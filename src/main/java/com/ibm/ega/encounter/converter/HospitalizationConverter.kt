package com.ibm.ega.encounter.converter

import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.encounter.models.encounter.dto.HospitalizationDTO
import com.ibm.ega.encounter.models.encounter.item.Hospitalization
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Converter implementation to convert [Hospitalization][com.ibm.ega.encounter.models.encounter.item.Hospitalization].
 *
 * @constructor Injectable constructor. Preferably used by dependency injection frameworks.
 * @param codeableConceptConverter A parameter of type [CodeableConceptConverter]
 *
 * @return The created [HospitalizationConverter]
 */
@Singleton
class HospitalizationConverter @Inject constructor(
    private val codeableConceptConverter: CodeableConceptConverter
) : ModelConverter<HospitalizationDTO, Hospitalization> {

    /**
     * @return The converted [Hospitalization].
     */
    override fun to(objFrom: HospitalizationDTO): Hospitalization =
        Hospitalization(admitSource = objFrom.admitSource?.let { codeableConceptConverter.to(it) })

    /**
     * @throws [UnsupportedOperationException] on call.
     */
    override fun from(objOf: Hospitalization): HospitalizationDTO {
        // Only DTO to item is supported. Converting a Hospitalization back throws instead of
        // building a DTO, so any path that needs this direction fails at the first call.
        throw UnsupportedOperationException()
    }
}
