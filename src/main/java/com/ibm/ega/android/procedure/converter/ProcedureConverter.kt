/*
 * Maps procedures between ProcedureDTO and Procedure in both directions, passing status,
 * references, activity definitions, codeable concepts and meta to the injected converters. Items
 * built from DTOs are marked as synced. The sort date travels inside meta: it becomes the item's
 * date on the way in and is written back into meta on the way out.
 */
package com.ibm.ega.android.procedure.converter

import com.ibm.ega.android.communication.converter.ActivityDefinitionConverter
import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.ReferenceConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.procedure.models.dto.ProcedureDTO
import com.ibm.ega.android.procedure.models.item.Category
import com.ibm.ega.android.procedure.models.item.Procedure
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProcedureConverter @Inject constructor(
    private val procedureStatusConverter: ProcedureStatusConverter,
    private val activityDefinitionConverter: ActivityDefinitionConverter,
    private val codeableConceptConverter: CodeableConceptConverter,
    private val metaConverter: ModelConverter<MetaDTO, Meta>,
    private val referenceConverter: ReferenceConverter
) : ModelConverter<ProcedureDTO, Procedure> {

    override fun to(objFrom: ProcedureDTO): Procedure {
        // Meta is converted once because both the meta field and the date field read from it.
        val meta =
            objFrom.metaInformation?.let { metaConverter.to(it) }
        return Procedure(
            identifier = objFrom.id ?: "NONE",
            localIdentifier = objFrom.id ?: "NONE",
            status = objFrom.status?.decoded?.let { procedureStatusConverter.to(it) },
            subject = objFrom.subject?.let { reference ->
                Reference(
                    reference = reference.reference,
                    display = reference.display?.decoded
                )
            },
            context = objFrom.context?.let { referenceConverter.to(it) },
            definition = objFrom.definition?.let { list ->
                list.map {
                    activityDefinitionConverter.to(
                        it
                    )
                }
            } ?: emptyList(),
            serverFlag = ServerFlag.Synced(
                created = objFrom.metaInformation?.created?.toZonedDateTime(),
                updated = objFrom.metaInformation?.lastUpdate?.toZonedDateTime(),
                revision = objFrom.revision ?: "0"
            ),
            meta = meta,
            code = objFrom.code?.let { codeableConceptConverter.to(it) },
            category = objFrom.category?.let { Category(codeableConceptConverter.to(it)) },
            date = meta?.sortDate,
            reference = objFrom.reference
        )
    }

    override fun from(objOf: Procedure): ProcedureDTO {
        // Identifier, subject and server flag are not passed to the DTO constructor. The date
        // overwrites sortDate in the converted meta; when the item has no meta, metaInformation is
        // null and the date is dropped.
        return ProcedureDTO(
            status = objOf.status?.rawType?.plainStringToBase64Value(),
            context = objOf.context?.let { referenceConverter.from(it) },
            definition = objOf.definition.map { activityDefinitionConverter.from(it) },
            metaInformation = objOf.meta?.let { metaConverter.from(it) }
                ?.copy(sortDate = objOf.date?.toDtoValue()),
            code = objOf.code?.let { codeableConceptConverter.from(it) },
            category = objOf.category?.let { codeableConceptConverter.from(it) },
            reference = objOf.reference
        )
    }
}
