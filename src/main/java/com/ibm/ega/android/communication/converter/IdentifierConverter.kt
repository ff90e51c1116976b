/*
 * Converts identifiers between DTO and item form. The system is copied as is, the value is decoded
 * from or wrapped into its Base64Value form, and the optional type goes through the injected
 * codeable concept converter.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.dto.IdentifierDTO
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.items.Identifier

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Depends on the ModelConverter interface rather than a concrete class, so whatever binding exists
 * for CodeableConceptDTO to CodeableConcept is used.
 */
@Singleton
class IdentifierConverter @Inject constructor(
    private val codeableConceptConverter: ModelConverter<CodeableConceptDTO, CodeableConcept>
) : ModelConverter<IdentifierDTO, Identifier> {

    override fun to(objFrom: IdentifierDTO): Identifier {
        return Identifier(
            system = objFrom.system,
            value = objFrom.value?.decoded,
            type = objFrom.type?.let { codeableConceptConverter.to(it) }
        )
    }

    /**
     * A null value or type stays null, so nothing is wrapped or converted for absent fields.
     */
    override fun from(objOf: Identifier): IdentifierDTO {
        return IdentifierDTO(
            system = objOf.system,
            value = objOf.value?.plainStringToBase64Value(),
            type = objOf.type?.let { codeableConceptConverter.from(it) }
        )
    }
}
