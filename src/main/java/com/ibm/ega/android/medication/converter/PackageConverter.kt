/*
 * Maps a medication package between DTO and item model, passing the container to the concept
 * converter and each content entry to the content converter.
 */
package com.ibm.ega.android.medication.converter

import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.medication.models.medication.dto.PackageDTO
import com.ibm.ega.android.medication.models.medication.item.Package
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PackageConverter @Inject constructor(
    private val codeableConceptConverter: CodeableConceptConverter,
    private val contentConverter: ContentConverter
) : ModelConverter<PackageDTO, Package> {

    /**
     * A missing container stays null, while a missing content list becomes an empty list.
     */
    override fun to(objFrom: PackageDTO): Package = Package(

        container = objFrom.container?.let { codeableConceptConverter.to(it) },

        content = (objFrom.content ?: emptyList()).map { contentConverter.to(it) }
    )

    override fun from(objOf: Package): PackageDTO = PackageDTO(
        container = objOf.container?.let { codeableConceptConverter.from(it) },
        content = objOf.content.map { contentConverter.from(it) }
    )
}
