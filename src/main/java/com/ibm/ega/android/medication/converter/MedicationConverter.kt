/*
 * Maps a backend medication dispense DTO, whose text fields carry decoded text and are written
 * back as Base64 values, to a MedicationItem and back. Nested parts such as quantities, codings,
 * form, practitioner, organization, address and meta go through injected converters. to reads only
 * the first prescription, performer, package content and PZN coding; from writes a null id and
 * exactly one prescription entry, so extra list entries do not survive a round trip.
 */
package com.ibm.ega.android.medication.converter

import com.ibm.ega.android.communication.converter.AddressConverter
import com.ibm.ega.android.communication.converter.CodeableConceptConverter
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.converter.OrganizationConverter
import com.ibm.ega.android.communication.converter.PractitionerConverter
import com.ibm.ega.android.communication.converter.QuantityConverter
import com.ibm.ega.android.communication.converter.coding.CodingConverter
import com.ibm.ega.android.communication.encryption.plainStringToBase64Value
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.dto.OrganizationDTO
import com.ibm.ega.android.communication.models.dto.codeable.CodeableConceptDTO
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.mapper.toDtoValue
import com.ibm.ega.android.communication.models.mapper.toZonedDateTime
import com.ibm.ega.android.communication.models.meta.MetaDTO
import com.ibm.ega.android.medication.models.form.MedicationForm
import com.ibm.ega.android.medication.models.medication.dto.ContentDTO
import com.ibm.ega.android.medication.models.medication.dto.MedicationDTO
import com.ibm.ega.android.medication.models.medication.dto.MedicationDispenseDTO
import com.ibm.ega.android.medication.models.medication.dto.MedicationRequestDTO
import com.ibm.ega.android.medication.models.medication.dto.PackageDTO
import com.ibm.ega.android.medication.models.medication.dto.PerformerDTO
import com.ibm.ega.android.medication.models.medication.dto.RequesterDTO
import com.ibm.ega.android.medication.models.medication.item.Ingredients
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.android.medication.models.medication.item.Pharmacy
import java.time.LocalDate
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Converts a medication dispense of the backend into a [MedicationItem] and back.
 */
@Singleton
class MedicationConverter @Inject constructor(
    private val addressConverter: AddressConverter,
    private val codingConverter: CodingConverter,
    private val codeableConceptConverter: CodeableConceptConverter,
    private val metaConverter: ModelConverter<MetaDTO, Meta>,
    private val organizationConverter: OrganizationConverter,
    private val practitionerConverter: PractitionerConverter,
    private val quantityConverter: QuantityConverter
) : ModelConverter<MedicationDispenseDTO, MedicationItem> {

    /**
     * Missing fields become null rather than errors, except the id, which falls back to the text
     * NONE for both identifiers, and the revision, which falls back to "0".
     */
    override fun to(objFrom: MedicationDispenseDTO): MedicationItem {
        // Every medication field below becomes null, or an empty Ingredients list, when the
        // medication is absent.
        val medication = objFrom.medication
        // Only the first authorizing prescription is read; authoredOn, prescriber and the
        // organization all come from it.
        val prescription = objFrom.authorizingPrescription?.firstOrNull()
        // The pharmacy is built from the actor of the first performer only.
        val pharmacy = objFrom.performer?.firstOrNull()?.actor
        // authoredOn keeps only the first 10 characters, the date part of an ISO date-time, before
        // parsing; shorter or non-ISO text makes LocalDate.parse throw. isOverTheCounter uses
        // toBoolean, so only "true" in any case gives true. The PZN is the code of the first
        // converted coding whose system equals SYSTEM_PZN. Ingredients keep only the texts
        // present. The item is marked Synced with created and updated taken from the meta
        // information.
        return MedicationItem(
            localIdentifier = objFrom.id ?: "NONE",
            identifier = objFrom.id ?: "NONE",
            quantity = objFrom.quantity?.let { quantityConverter.to(it) },
            isOverTheCounter = medication?.isOverTheCounter?.decoded?.toBoolean(),
            authoredOn = prescription?.authoredOn?.decoded?.let { LocalDate.parse(it.take(10)) },
            tradeName = medication?.code?.text?.decoded,
            form = medication?.form?.let { codeableConceptConverter.to(it).let { form -> MedicationForm(form.coding, form.text) } },
            manufacturer = medication?.manufacturer?.name?.decoded,
            pzn = medication?.code?.coding?.map { codingConverter.to(it) }?.firstOrNull { it.system == SYSTEM_PZN }?.code,
            ingredients = Ingredients(medication?.ingredient?.mapNotNull { it.itemCodeableConcept?.text?.decoded }.orEmpty()),
            packageSize = medication?.`package`?.content?.firstOrNull()?.amount?.let { quantityConverter.to(it) },
            prescriber = prescription?.requester?.agent?.let { practitionerConverter.to(it) },
            prescriptionOnBehalfOf = prescription?.requester?.onBehalfOf?.let { organizationConverter.to(it) },
            pharmacy = pharmacy?.let { Pharmacy(it.name?.decoded, it.address?.firstOrNull()?.let { address -> addressConverter.to(address) }) },
            whenHandedOver = objFrom.whenHandedOver?.decoded?.toZonedDateTime(),
            note = objFrom.note?.decoded,
            serverFlag = ServerFlag.Synced(
                created = objFrom.metaInformation?.created?.toZonedDateTime(),
                updated = objFrom.metaInformation?.lastUpdate?.toZonedDateTime(),
                revision = objFrom.revision ?: "0"
            ),
            meta = objFrom.metaInformation?.let { metaConverter.to(it) }
        )
    }

    /**
     * The id is always null. A present PZN becomes one coding with the PZN system and the trade
     * name as display, and the trade name is also the code text. One prescription entry is written
     * even when authoredOn, prescriber and organization are all null, while performer is null
     * without a pharmacy. authoredOn goes out through LocalDate.toString, whose 10-character ISO
     * form is what to reads back.
     */
    override fun from(objOf: MedicationItem): MedicationDispenseDTO =
        MedicationDispenseDTO(
            id = null,
            metaInformation = objOf.meta?.let { metaConverter.from(it) },
            revision = objOf.serverFlag.revisionId(),
            quantity = objOf.quantity?.let { quantityConverter.from(it) },
            whenHandedOver = objOf.whenHandedOver?.toDtoValue()?.plainStringToBase64Value(),
            medication = MedicationDTO(
                code = CodeableConceptDTO(
                    objOf.pzn?.let { listOf(codingConverter.from(Coding(system = SYSTEM_PZN, code = it, display = objOf.tradeName))) },
                    objOf.tradeName?.plainStringToBase64Value()
                ),
                form = objOf.form?.let { codeableConceptConverter.from(it) },
                manufacturer = objOf.manufacturer?.let { OrganizationDTO(name = it.plainStringToBase64Value()) },
                ingredient = objOf.ingredients.toDTO(),
                isOverTheCounter = objOf.isOverTheCounter?.toString()?.plainStringToBase64Value(),
                extension = null,
                status = null,
                `package` = objOf.packageSize?.let { PackageDTO(null, listOf(ContentDTO(null, quantityConverter.from(it)))) }
            ),
            authorizingPrescription = listOf(
                MedicationRequestDTO(
                    subject = null,
                    authoredOn = objOf.authoredOn?.toString()?.plainStringToBase64Value(),
                    intent = null,
                    requester = RequesterDTO(
                        objOf.prescriber?.let { practitionerConverter.from(it) },
                        objOf.prescriptionOnBehalfOf?.let { organizationConverter.from(it) }
                    )
                )
            ),
            performer = objOf.pharmacy?.toDTO()?.let { listOf(PerformerDTO(it, null)) },
            note = objOf.note?.plainStringToBase64Value()
        )

    companion object {
        // The PZN code system; to matches it exactly and from writes it, so both directions depend
        // on this one value.
        private const val SYSTEM_PZN = "http://fhir.de/CodeSystem/ifa/pzn"
    }
}
