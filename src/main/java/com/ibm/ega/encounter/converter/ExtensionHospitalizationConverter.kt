package com.ibm.ega.encounter.converter

import com.ibm.ega.android.communication.converter.ExtensionConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.encounter.models.encounter.dto.ExtensionHospitalizationDTO
import com.ibm.ega.encounter.models.encounter.item.ExtensionHospitalization
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Converter implementation to convert [ExtensionHospitalization][com.ibm.ega.encounter.models.encounter.item.ExtensionHospitalization].
 *
 * @constructor Injectable constructor. Preferably used by dependency injection frameworks.
 * @param extensionConverter A parameter of type [ExtensionConverter]
 *
 * @return The created [ExtensionHospitalizationConverter]
 */
@Singleton
class ExtensionHospitalizationConverter @Inject constructor(
    private val extensionConverter: ExtensionConverter
) : ModelConverter<ExtensionHospitalizationDTO, ExtensionHospitalization> {

    /**
     * @return The converted [ExtensionHospitalization].
     */
    override fun to(objFrom: ExtensionHospitalizationDTO): ExtensionHospitalization =
        ExtensionHospitalization(extension = objFrom.extension?.map { extensionConverter.to(it) })

    /**
     * @throws [UnsupportedOperationException] on call.
     */
    override fun from(objOf: ExtensionHospitalization): ExtensionHospitalizationDTO {
        // Mapping runs one way only, from DTO to item. Asking for a DTO from an item throws
        // instead of returning a partial object. Callers must never route an
        // ExtensionHospitalization back to the server through this converter.
        throw UnsupportedOperationException()
    }
}
