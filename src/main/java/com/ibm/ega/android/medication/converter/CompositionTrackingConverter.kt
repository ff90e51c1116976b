/*
 * Maps medication tracking records between the DTO and the model, converting each tracking entry
 * with CompositionTrackingEntryConverter and the composition reference and meta with the shared
 * converters. Reading requires the effective date, the entries and the reference to be present,
 * while writing leaves id and revision null in the DTO.
 */
package com.ibm.ega.android.medication.converter

import com.ibm.ega.android.communication.converter.MetaConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.ReferenceConverter
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.medication.models.medication.dto.CompositionTrackingDTO
import com.ibm.ega.android.medication.models.medication.item.CompositionTracking
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CompositionTrackingConverter @Inject constructor(
    private val metaConverter: MetaConverter,
    private val referenceConverter: ReferenceConverter,
    private val entryConverter: CompositionTrackingEntryConverter
) : ModelConverter<CompositionTrackingDTO, CompositionTracking> {

    /**
     * Throws NetworkError.MappingException for the first missing required field, checked in the
     * order effectiveDate, entries, reference; a missing id instead becomes "NONE".
     */
    override fun to(objFrom: CompositionTrackingDTO): CompositionTracking {
        val trackingId = objFrom.id ?: "NONE"
        val effectiveDate = objFrom.effectiveDate
            ?: throw NetworkError.MappingException("effectiveDate is null in CompositionTrackingDTO")
        val compositionTrackingEntries = objFrom.compositionTrackingEntries
            ?: throw NetworkError.MappingException("compositionTrackingEntries is null in CompositionTrackingDTO")
        val compositionReference = objFrom.compositionReference
            ?: throw NetworkError.MappingException("compositionReference is null in CompositionTrackingDTO")

        // An empty entries list is accepted and maps to an empty list; only a null list is
        // rejected above.
        val entries = compositionTrackingEntries.map { entryConverter.to(it) }
        val compositionRef = referenceConverter.to(compositionReference)
        // Meta is optional and stays null when absent; revision is copied as is.
        val metaInformation = objFrom.metaInformation?.let { metaConverter.to(it) }
        val revision = objFrom.revision

        return CompositionTracking(
            effectiveDate = effectiveDate,
            compositionTrackingEntries = entries,
            compositionReference = compositionRef,
            id = trackingId,
            revision = revision,
            meta = metaInformation
        )
    }

    /**
     * effectiveDate is passed through without conversion, so the model and the DTO hold it in a
     * compatible type.
     */
    override fun from(objOf: CompositionTracking): CompositionTrackingDTO {
        val effectiveDate = objOf.effectiveDate
        val entries = objOf.compositionTrackingEntries.map { entryConverter.from(it) }
        val compositionRef = referenceConverter.from(objOf.compositionReference)
        val metaInformation = objOf.meta?.let { metaConverter.from(it) }

        return CompositionTrackingDTO(
            effectiveDate = effectiveDate,
            compositionTrackingEntries = entries,
            compositionReference = compositionRef,
            id = null,
            revision = null,
            metaInformation = metaInformation
        )
    }
}
