/*
 * Maps medication-plan compositions between the wire DTO and the app model in both directions,
 * handing each nested part (sections, contained resources, identifiers, references, extensions,
 * meta, codeable concepts) to its own injected converter. Reading with to requires a subject and a
 * date, fills defaults for id, status, type and title, and derives a state from meta and revision
 * together. Writing with from wraps plain strings with plainStringToBase64Value and sends no id.
 */
package com.ibm.ega.android.medication.converter

import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.ExtensionConverter
import com.ibm.ega.android.communication.converter.FhirResourceConverter
import com.ibm.ega.android.communication.converter.IdentifierConverter
import com.ibm.ega.android.communication.converter.MetaConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.ReferenceConverter
import com.ibm.ega.android.communication.converter.ServerFlagConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.http.NetworkError
import com.ibm.ega.android.communication.models.items.CodeableConcept
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.medication.models.medication.dto.CompositionDTO
import com.ibm.ega.android.medication.models.medication.item.Composition
import com.ibm.ega.android.medication.models.medication.item.CompositionType
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Converter for composition.
 */
@Singleton
class CompositionConverter @Inject constructor(
    private val codeableConceptConverter: CodeableConceptConverter,
    private val extensionConverter: ExtensionConverter,
    private val fhirResourceConverter: FhirResourceConverter,
    private val identifierConverter: IdentifierConverter,
    private val metaConverter: MetaConverter,
    private val referenceConverter: ReferenceConverter,
    private val sectionConverter: SectionConverter,
    private val serverFlagConverter: ServerFlagConverter
) : ModelConverter<CompositionDTO, Composition> {

    /**
     * Throws NetworkError.MappingException when subject or date is missing; exceptions from the
     * nested converters or from date parsing propagate unchanged.
     */
    override fun to(objFrom: CompositionDTO): Composition {
        val subject =
            objFrom.subject ?: throw NetworkError.MappingException("subject is null in CompositionDTO")
        val date =
            objFrom.date ?: throw NetworkError.MappingException("date is null in CompositionDTO")
        // A missing id becomes the literal "NONE", which is later passed into both id-like
        // constructor positions of Composition.
        val compositionId = objFrom.id ?: "NONE"

        // Null lists (section, contained, extension, author) become empty lists instead of
        // failing, so an absent array maps to an empty model list.
        val sections = objFrom.section.orEmpty().map { sectionConverter.to(it) }
        val contained = objFrom.contained.orEmpty().map { fhirResourceConverter.to(it) }
        val identifier = objFrom.identifier?.let { identifierConverter.to(it) }
        // Defaults apply when fields are absent: status falls back to "final", and type falls back
        // to CompositionType.MEDICATION_PLAN.
        val status = objFrom.status?.decoded ?: "final"
        val type = objFrom.type?.let { CompositionType(codeableConceptConverter.to(it)) }
            ?: CompositionType.MEDICATION_PLAN
        val language = objFrom.language?.decoded
        val extensions = objFrom.extension.orEmpty().map { extensionConverter.to(it) }
        val subjectRef = referenceConverter.to(subject)
        // The decoded date must carry an offset such as Z or +01:00; ISO_OFFSET_DATE_TIME rejects
        // a value without one, and parse then throws DateTimeParseException.
        val timeStamp = ZonedDateTime.parse(date.decoded, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        val custodian = objFrom.custodian?.let { referenceConverter.to(it) }
        // Without a title, a fixed default title string is used.
        val title = objFrom.title?.decoded ?: "Patientenbezogener Medikationsplan"
        val author = objFrom.author.orEmpty().map { referenceConverter.to(it) }
        val revision = objFrom.revision
        val meta = objFrom.metaInformation?.let { metaConverter.to(it) }
        // Meta and revision are paired so serverFlagConverter can compute the state from both; the
        // same revision is also stored separately below.
        val serverFlag = objFrom.metaInformation to objFrom.revision
        val state = serverFlagConverter.to(serverFlag)

        // Arguments are positional, so their order must match Composition's constructor exactly;
        // compositionId fills two consecutive parameters.
        return Composition(
            sections,
            contained,
            identifier,
            status,
            type,
            language,
            extensions,
            subjectRef,
            timeStamp,
            author,
            custodian,
            title,
            compositionId,
            compositionId,
            revision,
            meta,
            state
        )
    }

    /**
     * Works as the inverse of to, but id is always sent as null, and nullable model fields (uid,
     * language, subject, custodian, authorReference, meta) stay null in the DTO instead of getting
     * defaults.
     */
    override fun from(objOf: Composition): CompositionDTO {
        val sections = objOf.section.map { sectionConverter.from(it) }
        val contained = objOf.contained.map { fhirResourceConverter.from(it) }
        val identifier = objOf.uid?.let { identifierConverter.from(it) }
        val status = objOf.status.plainStringToBase64Value()
        // The type is cast to CodeableConcept before conversion, so a value of another runtime
        // type makes this throw ClassCastException.
        val type = codeableConceptConverter.from(objOf.type as CodeableConcept)
        val language = objOf.language?.plainStringToBase64Value()
        val extensions = objOf.extension.map { extensionConverter.from(it) }
        val subject = objOf.subject?.let { referenceConverter.from(it) }
        // The date is first turned into its string form by toDtoValue, then wrapped like the other
        // plain strings.
        val date = objOf.date.toDtoValue().plainStringToBase64Value()
        val custodian = objOf.custodian?.let { referenceConverter.from(it) }
        val title = objOf.title.plainStringToBase64Value()
        val revision = objOf.revision
        val author = objOf.authorReference?.map { referenceConverter.from(it) }
        val meta = objOf.meta?.let { metaConverter.from(it) }
        return CompositionDTO(
            section = sections,
            contained = contained,
            identifier = identifier,
            status = status,
            type = type,
            language = language,
            extension = extensions,
            subject = subject,
            date = date,
            author = author,
            custodian = custodian,
            title = title,
            id = null,
            revision = revision,
            metaInformation = meta
        )
    }
}
