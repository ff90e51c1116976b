/*
 * Maps a medication-plan section between DTO and item model: the code goes through the concept
 * converter and is wrapped as a section concept, the Base64-wrapped title is decoded or encoded,
 * and each entry goes through the reference converter.
 */
package com.ibm.ega.android.medication.converter

import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.ReferenceConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.medication.models.medication.dto.SectionDTO
import com.ibm.ega.android.medication.models.medication.item.Section
import com.ibm.ega.android.medication.models.medication.item.SectionCodeableConcept
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SectionConverter @Inject constructor(
    private val codeableConceptConverter: CodeableConceptConverter,
    private val referenceConverter: ReferenceConverter
) : ModelConverter<SectionDTO, Section> {

    /**
     * A missing title becomes an empty string and a missing entry list becomes an empty list; only
     * a missing code stays null.
     */
    override fun to(objFrom: SectionDTO): Section = Section(

        code = objFrom.code?.let { codeableConceptConverter.to(it).let(::SectionCodeableConcept) },

        title = objFrom.title?.decoded ?: "",

        entry = (objFrom.entry ?: emptyList()).map { referenceConverter.to(it) }
    )

    /**
     * A null code stays null, while the title and every entry are always converted.
     */
    override fun from(objOf: Section): SectionDTO = SectionDTO(
        code = objOf.code?.let { codeableConceptConverter.from(it) },
        title = objOf.title.plainStringToBase64Value(),
        entry = objOf.entry.map { referenceConverter.from(it) }
    )
}
