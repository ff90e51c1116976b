/*
 * Turns a FHIR Composition, plus the medications it refers to, into a MedicationPlan; the reverse
 * direction always throws. to() copies the header fields and reads plan metadata from the
 * composition's extensions, using the private extension properties below the class. Each section's
 * entry references are resolved by id against the composition's contained resources. List
 * resources among them are resolved again into medication statements. Each statement is then
 * paired with the medication whose identifier matches its medicationReference id.
 */
package com.ibm.ega.medicationplanxml.converter

import arrow.core.Either

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.communication.converter.ModelConverter
import android.util.Base64
import com.ibm.ega.android.communication.models.items.AllergyIntolerance
import com.ibm.ega.android.communication.models.items.ContainedPractitioner
import com.ibm.ega.android.communication.models.items.Extension
import com.ibm.ega.android.communication.models.items.FhirResource
import com.ibm.ega.android.communication.models.items.ListItem
import com.ibm.ega.android.communication.models.items.MedicationStatement
import com.ibm.ega.android.communication.models.items.Observation
import com.ibm.ega.android.communication.models.items.Patient
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.ega.android.medication.models.medication.item.Composition
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan
import com.ibm.ega.android.medication.models.medication.item.Section
import com.ibm.ega.medicationplanxml.models.item.MedicationPlan

import kotlin.Pair

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Holds no state, so one injected instance can serve any number of conversions.
 */
@Singleton
class CompositionMedicationPlanConverter @Inject constructor() :
    ModelConverter<Pair<Composition, List<MedicationForMedicationPlan>>, MedicationPlan> {

    override fun to(
        objFrom: Pair<Composition, List<MedicationForMedicationPlan>>
    ): MedicationPlan {
        // Only the first resolved practitioner is kept. Author references with no matching
        // contained practitioner are already dropped, so this is null when none resolves.
        val practitioner = objFrom.first.author.firstOrNull()
        val date = objFrom.first.date
        val status = objFrom.first.status
        // Null when no contained Patient has the subject's id. If the subject is null, only a
        // patient whose id is also null matches.
        val patient = objFrom.first.patient.firstOrNull()
        val title = objFrom.first.title
        val identifier = objFrom.first.identifier
        val language = objFrom.first.language
        val sections = objFrom.first.section.map {
            createSection(it, objFrom.first.contained, objFrom.second)
        }
        val versionBMP = objFrom.first.versionBMP
        val patchNumberBMP = objFrom.first.patchNumberBMP
        val period = objFrom.first.period
        val pageCountBMP = objFrom.first.pageCountBMP
        val barcodes = objFrom.first.barcodes

        // The arguments are positional, so their order must match the MedicationPlan constructor's
        // parameters.
        return MedicationPlan(
            practitioner,
            date,
            status,
            patient,
            title,
            identifier,
            language,
            sections,
            versionBMP,
            patchNumberBMP,
            period,
            pageCountBMP,
            barcodes
        )
    }

    private fun createSection(
        section: Section,
        contained: List<FhirResource>,
        medications: List<MedicationForMedicationPlan>
    ): MedicationPlan.Section {
        // entries holds every resolved resource of any type. lists, observations and
        // allergyIntolerances are filtered views of it, so a ListItem appears both in entries and,
        // converted, in lists.
        val entries = createEntries(section.entry, contained)
        val title = section.title
        val code = section.code
        val lists = entries.filterIsInstance<ListItem>().map {
            createStatementList(it, contained, medications)
        }
        val observations = entries.filterIsInstance<Observation>()
        val allergyIntolerances = entries.filterIsInstance<AllergyIntolerance>()

        return MedicationPlan.Section(title, code, entries, lists, observations, allergyIntolerances)
    }

    private fun createEntries(
        references: List<Reference>,
        contained: List<FhirResource>
    ): List<FhirResource> {
        // Unmatched references are dropped and reference order is kept: references a, b, c checked
        // against contained resources a and c give [a, c]. When ids are duplicated, the first
        // contained resource wins.
        return references.mapNotNull {
            contained.firstOrNull { resource ->
                resource.id == it.id
            }
        }
    }

    private fun createStatementList(
        list: ListItem,
        contained: List<FhirResource>,
        medications: List<MedicationForMedicationPlan>
    ): MedicationPlan.StatementList {
        val title = list.title
        val code = list.code
        // An entry is skipped when its id matches no contained resource, or when the match is not
        // a MedicationStatement, such as an Observation listed inside the list.
        val statements = list.entry.mapNotNull {
            val resource =
                contained.firstOrNull { entryResource -> entryResource.id == it.id }
            (resource as? MedicationStatement)?.let { statement ->
                createStatement(statement, medications)
            }
        }

        return MedicationPlan.StatementList(title, code, statements)
    }

    private fun createStatement(
        statement: MedicationStatement,
        medications: List<MedicationForMedicationPlan>
    ): MedicationPlan.Statement {
        val plan =
            medications.firstOrNull {
                // A statement whose medication reference matches no identifier still yields a
                // Statement, with a null plan. Duplicate identifiers resolve to the first
                // medication.
                it.identifier == statement.medicationReference.id
            }
        val dosage = statement.dosage
        val reasonCode = statement.reasonCode

        return MedicationPlan.Statement(plan, dosage, reasonCode)
    }

    override fun from(
        objOf: MedicationPlan
    ): Pair<Composition, List<MedicationForMedicationPlan>> {
        // Always throws, so this converter supports only the Composition-to-MedicationPlan
        // direction.
        throw NotImplementedError("Converting a MedicationPlan back into a FHIR representation is not supported.")
    }

}

/** The contained practitioners the composition's author references point at. */
private val Composition.author: List<ContainedPractitioner>
    get() = authorReference.orEmpty().mapNotNull { reference ->
        contained.filterIsInstance<ContainedPractitioner>().firstOrNull { it.id == reference.id }
    }

/** The contained patient the composition's subject points at. */
private val Composition.patient: List<Patient>
    get() = contained.filterIsInstance<Patient>().filter { it.id == subject?.id }

/**
 * Compares each extension's url with the enum's string value and keeps every match in its original
 * order.
 */
private fun Composition.extensions(url: Extension.Urls) = extension.filter { it.url == url.value }

/**
 * Only the first matching extension counts. The value is null when that extension is absent or has
 * no valuePositiveInt. The same rule holds for the patch number, period and page count below.
 */
private val Composition.versionBMP: Int?
    get() = extensions(Extension.Urls.COMPOSITION_MEDICATION_PLAN_VERSION).firstOrNull()?.valuePositiveInt

private val Composition.patchNumberBMP: Int?
    get() = extensions(Extension.Urls.COMPOSITION_MEDICATION_PLAN_PATCH_NUMBER).firstOrNull()?.valuePositiveInt

private val Composition.period: Period?
    get() = extensions(Extension.Urls.COMPOSITION_MEDICATION_PLAN_PERIOD).firstOrNull()?.valuePeriod

private val Composition.pageCountBMP: Int?
    get() = extensions(Extension.Urls.COMPOSITION_MEDICATION_PLAN_TOTAL_PAGES).firstOrNull()?.valuePositiveInt

/** The barcodes, decoded from the base64 form they are stored in. */
private val Composition.barcodes: List<String>
    get() = extensions(Extension.Urls.COMPOSITION_MEDICATION_PLAN_BARCODE)
        .mapNotNull { it.valueString }
        .map { String(Base64.decode(it, Base64.DEFAULT)) }
