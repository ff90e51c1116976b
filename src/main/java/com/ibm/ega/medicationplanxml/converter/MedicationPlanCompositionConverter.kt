/*
 * Turns a parsed legacy medication plan and a list of strings into a Composition plus a separate
 * list of medication statements paired with their medications. The public to method drives the
 * work: it builds the composition extensions, the patient and the practitioner, then walks the
 * plan rows into list items and sections, then turns the health status into observations and an
 * allergy. Every generated local id comes from one MedicationCount created per call, so ids
 * restart for each plan and depend on the order in which the helpers run. Contained resources are
 * referenced as # plus their id, so those ids must stay in step with the references built from
 * them.
 */
package com.ibm.ega.medicationplanxml.converter

import android.util.Base64
import com.ibm.ega.android.common.model.Gender
import com.ibm.ega.android.common.util.fractionToDoubleOrNull
import com.ibm.ega.android.common.util.nullIfEmpty
import com.ibm.ega.android.communication.converter.ModelConverter
import com.ibm.ega.android.communication.models.FhirResourceType
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.Address
import com.ibm.ega.android.communication.models.items.AllergyIntolerance
import com.ibm.ega.android.communication.models.items.AllergyIntoleranceCode
import com.ibm.ega.android.communication.models.items.Annotation
import com.ibm.ega.android.communication.models.items.CodeableConceptItem
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.android.communication.models.items.ContactPoint
import com.ibm.ega.android.communication.models.items.ContainedOrganization
import com.ibm.ega.android.communication.models.items.ContainedPractitioner
import com.ibm.ega.android.communication.models.items.Dosage
import com.ibm.ega.android.communication.models.items.Extension
import com.ibm.ega.android.communication.models.items.FhirResource
import com.ibm.ega.android.communication.models.items.HumanName
import com.ibm.ega.android.communication.models.items.Identifier
import com.ibm.ega.android.communication.models.items.ListItem
import com.ibm.ega.android.communication.models.items.ListItemCodeableConcept
import com.ibm.ega.android.communication.models.items.MedicationStatement
import com.ibm.ega.android.communication.models.items.Observation
import com.ibm.ega.android.communication.models.items.ObservationCategory
import com.ibm.ega.android.communication.models.items.ObservationCode
import com.ibm.ega.android.communication.models.items.ObservationValueCodeableConcept
import com.ibm.ega.android.communication.models.items.Patient
import com.ibm.ega.android.communication.models.items.Period
import com.ibm.ega.android.communication.models.items.Quantity
import com.ibm.ega.android.communication.models.items.QuantityUnit
import com.ibm.ega.android.communication.models.items.ReasonCode
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.ega.android.communication.models.items.Repeat
import com.ibm.ega.android.communication.models.items.Timing
import com.ibm.ega.android.communication.models.mapper.toLocalDate
import com.ibm.ega.android.medication.models.abda.MedicationFormAbdaCoding
import com.ibm.ega.android.medication.models.form.MedicationForm
import com.ibm.ega.android.medication.models.medication.item.Composition
import com.ibm.ega.android.medication.models.medication.item.Content
import com.ibm.ega.android.medication.models.medication.item.Ingredient
import com.ibm.ega.android.medication.models.medication.item.IngredientCodeableConcept
import com.ibm.ega.android.medication.models.medication.item.MedicationCode
import com.ibm.ega.android.medication.models.medication.item.MedicationForMedicationPlan
import com.ibm.ega.android.medication.models.medication.item.Package
import com.ibm.ega.android.medication.models.medication.item.Ratio
import com.ibm.ega.android.medication.models.medication.item.Section
import com.ibm.ega.android.medication.models.medication.item.SectionCodeableConcept
import com.ibm.ega.medicationplanxml.legacy.models.HealthStatus
import com.ibm.ega.medicationplanxml.legacy.models.MedicationTimingCodeableConcept
import com.ibm.ega.medicationplanxml.legacy.models.Medicationplan
import com.ibm.ega.medicationplanxml.legacy.models.PrescriptionRequirement
import com.ibm.ega.medicationplanxml.legacy.models.Row
import com.ibm.ega.medicationplanxml.legacy.models.RowType
import com.ibm.ega.medicationplanxml.legacy.models.Sex
import com.ibm.ega.medicationplanxml.legacy.models.TakingType
import com.ibm.ega.medicationplanxml.models.item.MedicationPlanCompositionConverterResult
import com.ibm.ega.medicationplanxml.models.item.MedicationStatementAndMedication
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.NotImplementedError

/**
 * Converts a [Medicationplan] into a [MedicationPlanCompositionConverterResult].
 */
@Singleton
class MedicationPlanCompositionConverter @Inject constructor(
) : ModelConverter<Pair<Medicationplan, List<String>>, MedicationPlanCompositionConverterResult> {

    override fun from(objOf: MedicationPlanCompositionConverterResult): Pair<Medicationplan, List<String>> {
        throw NotImplementedError("Generating an xml out of a composition is currently not implemented.")
    }


     /**
     * Converts the legacy [Medicationplan] to the new [Composition] resource.
     */
    override fun to(objFrom: Pair<Medicationplan, List<String>>): MedicationPlanCompositionConverterResult {
        // The first component is the parsed plan; each string in the second component becomes one
        // barcode extension below.
        val medicationPlan = objFrom.first
        // One counter object per call that every helper below increments, so ids such as medstmt0,
        // list0, obs0 or o0 start at zero for each plan and do not clash within it.
        val medicationCount = MedicationCount()

        // Collects the period, numbering and barcode extensions in the order they are added, and
        // the composition keeps that order.
        val medicationPlanCompositionExtensions = ArrayList<Extension>()

        // A period is added when at least one bound exists, and a missing bound stays null. Each
        // Date is first formatted as UTC text and then parsed back through toBMPZonedDateTime, so
        // both bounds come out in UTC.
        if (medicationPlan.expireDate != null || medicationPlan.validDate != null) {
            medicationPlanCompositionExtensions.add(
                Extension(
                    url = Extension.Urls.COMPOSITION_MEDICATION_PLAN_PERIOD.value,
                    valuePeriod = Period(
                        medicationPlan.validDate?.let{ toBMPZonedDateTime(timeToDtoValue(it)) },
                        medicationPlan.expireDate?.let { toBMPZonedDateTime(timeToDtoValue(it)) }
                    )
                )
            )
        }

        // patchNumber, version and pageCount each add their own positive-int extension only when
        // present; an absent value adds nothing.
        medicationPlan.patchNumber?.let {
            medicationPlanCompositionExtensions.add(
                Extension(
                    url = Extension.Urls.COMPOSITION_MEDICATION_PLAN_PATCH_NUMBER.value,
                    valuePositiveInt = it.toInt()
                )
            )
        }

        medicationPlan.version?.let {
            medicationPlanCompositionExtensions.add(
                Extension(
                    url = Extension.Urls.COMPOSITION_MEDICATION_PLAN_VERSION.value,
                    valuePositiveInt = it.toInt()
                )
            )
        }

        medicationPlan.pageCount?.let {
            medicationPlanCompositionExtensions.add(
                Extension(
                    url = Extension.Urls.COMPOSITION_MEDICATION_PLAN_TOTAL_PAGES.value,
                    valuePositiveInt = it.toInt()
                )
            )
        }

        // Without patient data a bare Patient with the fixed id pat0001 is used, the same id
        // toPatient assigns, so both paths give the subject and the medication statements the same
        // patient id.
        val patient: Patient =
            medicationPlan.patient?.let { toPatient(it) } ?: Patient("pat0001")
        // The practitioner is built only when a medical facility is present. A null here later
        // drops out of the contained list and leaves the author reference null.
        val supplier: ContainedPractitioner? = medicationPlan.medicalFacility?.let { toSupplier(it) }
        // Each string is turned into bytes (UTF-8 by Kotlin default) and Base64-encoded with
        // Android's DEFAULT flags, which wrap long output with line breaks. The resulting barcode
        // extensions are appended after the period and numbering extensions.
        val encodedBase64Barcodes = objFrom.second.map { barcode ->
            Extension(
                url = Extension.Urls.COMPOSITION_MEDICATION_PLAN_BARCODE.value,
                valueString = Base64.encodeToString(barcode.toByteArray(), Base64.DEFAULT)
            )
        }
        medicationPlanCompositionExtensions.addAll(encodedBase64Barcodes)

        // addSections fills these three lists: sections go into the composition, the statement and
        // medication pairs go into the result, and list items become contained resources.
        val sections = ArrayList<Section>()
        val medicationStatementAndMedications = ArrayList<MedicationStatementAndMedication>()
        val listItems = ArrayList<ListItem>()
        // Runs before the health status step, so medication and free-text sections come before the
        // health-concern and allergy sections in the section list, and list ids are drawn before
        // observation ids.
        medicationPlan.rows?.apply {
            addSections(sections, medicationStatementAndMedications, listItems, this, patient, medicationCount)
        }
        val observations = ArrayList<Observation>()
        val allergies = ArrayList<AllergyIntolerance>()
        medicationPlan.healthStatus?.apply {
            addObservationsAndAllergy(sections, observations, allergies, patient, this, medicationCount)
        }

        // The contained order is patient, practitioner, list items, observations, allergies.
        // Medication statements are not contained here; they are returned beside the composition.
        val fhirResources = mutableListOf<FhirResource?>(patient, supplier)
        fhirResources.addAll(listItems)
        fhirResources.addAll(observations)
        fhirResources.addAll(allergies)

        // Removes the practitioner slot when no medical facility existed.
        val entry: List<FhirResource> = fhirResources.filterNotNull()

        // The plan guid becomes the composition uid only when present; its toString value is
        // stored as is.
        val identifier = medicationPlan.guid?.let {
            Identifier(
                system = "http://fhir.ega.de/NamingSystem/ega-medplanid",
                value = it.toString(),
                null
            )
        }

        val subject: Reference? = patient.toReference()
        // The print date text goes through toBMPZonedDateTime, so text that is neither an ISO
        // date-time nor a plain date makes the whole conversion throw. Only a missing facility or
        // print date falls back to the current time.
        val date: ZonedDateTime = medicationPlan.medicalFacility?.printDate?.let { toBMPZonedDateTime(it) }
            ?: ZonedDateTime.now()

        // The supplier id is always p0001 when a supplier exists, so the author reference is
        // #p0001, where # marks a contained resource. Without a supplier the author list is null,
        // not empty.
        val medicationsAuthor: List<Reference>? = supplier?.id?.let {
            listOf(
                Reference(
                    reference = "#$it",
                    display = medicationPlan.medicalFacility?.name
                )
            )
        }

        // localIdentifier and identifier are set to the fixed text NONE for every plan, custodian
        // and revision stay null, and the language is taken from the plan locale unchanged.
        val composition = Composition(
            extension = medicationPlanCompositionExtensions,
            date = date,
            title = "Patientenbezogener Medikationsplan",
            language = medicationPlan.locale,
            localIdentifier = "NONE",
            identifier = "NONE",
            subject = subject,
            section = sections,
            contained = entry,
            uid = identifier,
            authorReference = medicationsAuthor,
            custodian = null,
            revision = null,
            serverFlag = ServerFlag.Empty
        )

        // The pairs returned here carry the statements whose ids the list items reference as
        // #medstmt ids.
        return MedicationPlanCompositionConverterResult(composition, medicationStatementAndMedications)
    }

    /**
     * Tries a hyphenated ISO local date first and then an eight-digit year-month-day form without
     * separators. Any other text yields null, so a malformed birthday leaves the birth date empty
     * instead of failing the conversion.
     */
    private fun toBirthDate(inputDateLegacy: String): LocalDate? =
        try {
            LocalDate.parse(inputDateLegacy, DateTimeFormatter.ISO_LOCAL_DATE)
        } catch (e: DateTimeParseException) {
            try {
                LocalDate.parse(inputDateLegacy, DateTimeFormatter.ofPattern("yyyyMMdd"))
            } catch (e: DateTimeParseException) {
                null
            }
        }

    /**
     * The text is parsed as an ISO date-time, with an optional offset, in UTC first. Failing that, it falls back to a
     * plain date at the start of the UTC day. This method never returns null: if both attempts
     * fail, the original DateTimeParseException is rethrown.
     */
    private fun toBMPZonedDateTime(text: String): ZonedDateTime? {
        return try {
            // try to parse date-time
            ZonedDateTime.parse(text, DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneOffset.UTC))
        } catch (e: DateTimeParseException) {
            // The fallback goes through toLocalDate. A null result or any exception from it ends
            // in rethrowing the first parse error e, so callers see the date-time failure and not
            // the fallback's error.
            try {
                // try to parse a date and return date at the start of the day
                text.toLocalDate()?.atStartOfDay(ZoneOffset.UTC) ?: throw e
            } catch (f: Exception) {
                // had no success
                throw e
            }
        }
    }

    /**
     * Walks the rows once as a small state machine: medication rows append references to the open
     * group, and each heading row closes the open group and opens a new one under its own title.
     * The caller's three lists are only appended to, never cleared.
     */
    private fun addSections(
        sections: MutableList<Section>,
        medicationStatementAndMedications: MutableList<MedicationStatementAndMedication>,
        listItems: MutableList<ListItem>,
        rows: Collection<Row>,
        patient: Patient,
        medicationCount: MedicationCount
    ) {
        // State of the open group: its heading, which is null before the first heading, and the
        // statement references collected under it.
        var currentListItemCode: ListItemCodeableConcept? = null
        var currentListItemContent: MutableList<Reference> = mutableListOf()

        // Closes the open group. A heading without any medication rows still yields a list item
        // and a FREE_TEXT section, while an empty group before the first heading yields nothing.
        fun finishCurrentSection() {
            if (currentListItemCode != null || !currentListItemContent.isNullOrEmpty()) {

                // The list counter is post-incremented, so the first list is list0 and the next
                // list1.
                val listItem = ListItem(
                    id = "list${medicationCount.listCount++}",
                    title = currentListItemCode?.text,
                    entry = currentListItemContent,
                    code = currentListItemCode
                )
                listItems.add(listItem)

                val sectionTitle = currentListItemCode?.text ?: ""
                // Example: a heading followed by two medication rows gives a MEDICATION section
                // whose title is the heading text. A free-text row followed directly by another
                // heading gives a FREE_TEXT section that references one list with no entries.
                val useMedicationReference = currentListItemContent.isNotEmpty()
                val sectionCode =
                    if (useMedicationReference) SectionCodeableConcept.SECTION_CODEABLE_CONCEPT_MEDICATION else SectionCodeableConcept.SECTION_CODEABLE_CONCEPT_FREE_TEXT
                sections.add(
                    Section(
                        code = sectionCode,
                        title = sectionTitle,
                        entry = listOf(listItem).toReferences()
                    )
                )
            }
            // The reset runs whether or not anything was emitted, so the next heading always
            // starts from a clean group.
            currentListItemCode = null
            currentListItemContent = mutableListOf()
        }

        for (row in rows) {
            // Rows without a type are skipped and do not close the open group; types not listed
            // fall into the empty else branch and are ignored in the same way.
            when (row.type ?: continue) {
                RowType.FORMULATION,
                RowType.MEDICATION -> {

                    // Both builders run before the id check, so their counters advance for every
                    // medication or formulation row.
                    val medicationStatement = row.toMedicationStatement(patient, medicationCount)
                    // Declared var because formulation rows replace it with a copy that carries a
                    // new code.
                    var medicationForMedicationPlan = row.toMedicationForMedicationPlan(medicationCount)
                    val medicationStatementAndMedication =
                        if (row.type == RowType.FORMULATION) {
                            // For formulation rows the formulation text replaces the medication's
                            // display text, falling back to the existing text and then to an empty
                            // string. Existing codings such as a PZN are kept.
                            val name: String =
                                row.formulation ?: medicationForMedicationPlan.code?.text ?: ""
                            val concept = CodeableConceptItem(
                                coding = medicationForMedicationPlan.code?.coding ?: emptyList(),
                                text = name
                            )
                            medicationForMedicationPlan =
                                medicationForMedicationPlan.copy(code = MedicationCode(concept))
                            MedicationStatementAndMedication(medicationStatement, medicationForMedicationPlan)
                        } else {
                            MedicationStatementAndMedication(medicationStatement, medicationForMedicationPlan)
                        }

                    // The pair is kept and referenced only if the statement has an id. The list
                    // entry is # plus that id, for example #medstmt0 for the first medication row.
                    medicationStatementAndMedication.medicationStatement.id?.let { medicationStatementId ->
                        medicationStatementAndMedications.add(medicationStatementAndMedication)
                        currentListItemContent.add(
                            Reference(
                                reference = "#$medicationStatementId"
                            )
                        )
                    }
                }
                RowType.FREE_TEXT -> {
                    // A free-text row whose text is null changes nothing, and the open group
                    // continues to collect rows.
                    row.text?.let { newText ->
                        finishCurrentSection()
                        currentListItemCode =
                            ListItemCodeableConcept(CodeableConceptItem(coding = emptyList(), text = newText))
                    }
                }
                RowType.SUBHEADING_TEXT -> {
                    // As with free text, a null subheading text leaves the open group unchanged.
                    row.subheadingText?.let { newText ->
                        finishCurrentSection()
                        currentListItemCode =
                            ListItemCodeableConcept(CodeableConceptItem(coding = emptyList(), text = newText))
                    }
                }
                RowType.SUBHEADING_CODE -> {
                    // Only codes known to subheadingCodeToTitleOrNull open a new group, and an
                    // unknown code leaves the open group untouched. Example: code 412 closes the
                    // group and opens one titled Dauermedikation, with a single coding that
                    // carries the code 412.
                    row.subheadingCode?.let { newCode ->
                        subheadingCodeToTitleOrNull(newCode)?.let { title ->
                            finishCurrentSection()
                            currentListItemCode =
                                ListItemCodeableConcept(CodeableConceptItem(
                                    coding = listOf(
                                        Coding(
                                            system = "http://fhir.de/CodeSystem/kbv/s-bmp-zwischenueberschrift",
                                            code = row.subheadingCode ?: "",
                                            display = title
                                        )
                                    ), text = title
                                ))
                        }
                    }
                }
                else -> {
                }
            }
        }


        // Flushes the last open group; without this call, rows after the final heading would
        // produce no section.
        finishCurrentSection()
    }

    /**
     * Identifiers are added only for the facility numbers that are present, in the fixed order
     * laNr, kik, idf. Absent numbers are filtered out instead of being stored as null.
     */
    private fun toSupplier(supplier: com.ibm.ega.medicationplanxml.legacy.models.MedicalFacility): ContainedPractitioner {
        val identifier = listOf(
            supplier.laNr?.let { Identifier("http://fhir.de/NamingSystem/kbv/lanr", it, null) },
            supplier.kik?.let { Identifier("http://fhir.de/NamingSystem/arge-ik/iknr", it, null) },
            supplier.idf?.let { Identifier("http://fhir.de/NamingSystem/bfarm/btmnr", it, null) }
        ).filterNotNull()

        // An empty name is treated like a missing one, so name is null instead of a list holding
        // an empty entry.
        val name = supplier.name?.nullIfEmpty()?.let {
            listOf(HumanName(text = it))
        }
        // The address is left out only if city, street and postal code are all null. Any one of
        // them yields a single address, with the street as its only line and no country.
        val address = if (supplier.city == null && supplier.street == null && supplier.postalCode == null) null else
            listOf(
                Address(
                    city = supplier.city,
                    postalCode = supplier.postalCode,
                    line = supplier.street?.let { street -> listOf(street) },
                    country = null)
            )

        // Telecom is an empty list, not null, when neither phone nor mail is set.
        val telecom = listOf(
            supplier.phone?.let { ContactPoint(system = "PHONE", value = it) },
            supplier.mail?.let { ContactPoint(system = "EMAIL", value = it) }
        ).filterNotNull()

        // The fixed id p0001 is what the composition's author reference is built from.
        return ContainedPractitioner(
            id = "p0001",
            name = name,
            null,
            address = address,
            telecom = telecom,
            identifier = identifier
        )
    }

    /**
     * Builds one observation for each health value present and one section referencing them all,
     * then at most one allergy with its own section. Everything is appended to the caller's lists,
     * and the observation ids share the plan's counter.
     */
    private fun addObservationsAndAllergy(
        sections: MutableList<Section>,
        observations: MutableList<Observation>,
        allergies: MutableList<AllergyIntolerance>,
        patient: Patient?,
        healthStatus: HealthStatus,
        medicationCount: MedicationCount
    ) {
        // add all possible status observations
        observations.addAll(
            listOf(
                healthStatus.pregnant?.let {
                    // Created for both true and false: true gives code 1 with the pregnancy text,
                    // and false gives code 0 with empty text and display. No observation code or
                    // category is set here, unlike the vital-sign entries below.
                    Observation(
                        resourceType = FhirResourceType.OBSERVATION.resourceType,
                        id = "obs${medicationCount.observationCount++}",
                        status = "final",
                        effectiveDateTime = healthStatus.creationDate?.let {
                            // The creation Date is placed in the device's default zone, unlike the
                            // plan period, which is built in UTC. A missing creation date leaves
                            // the time unset; every observation below does the same.
                            ZonedDateTime.ofInstant(
                                it.toInstant(),
                                ZoneId.systemDefault()
                            )
                        },
                        subject = patient?.toReference(),
                        valueCodeableConcept = ObservationValueCodeableConcept(
                            CodeableConceptItem(
                                text = if (it) "Patient ist schwanger" else "",
                                coding = listOf(
                                    Coding(
                                        system = "http://fhir.de/CodeSystem/divi/codesystem-46",
                                        code = if (it) "1" else "0",
                                        display = if (it) "Patient ist schwanger" else ""
                                    )
                                )
                            )
                        )
                    )
                },
                healthStatus.breastfeed?.let {
                    // Breastfeeding is stored as a boolean value. The listOf order fixes the
                    // numbering as pregnant, breastfeed, height, creatinine, weight, text, with
                    // absent values skipped. Example: if only height and weight are present,
                    // height gets obs0 and weight gets obs1.
                    Observation(
                        resourceType = FhirResourceType.OBSERVATION.resourceType,
                        id = "obs${medicationCount.observationCount++}",
                        status = "final",
                        effectiveDateTime = healthStatus.creationDate?.let {
                            ZonedDateTime.ofInstant(
                                it.toInstant(),
                                ZoneId.systemDefault()
                            )
                        },
                        subject = patient?.toReference(),
                        code = ObservationCode(
                            CodeableConceptItem(
                                text = "Stillstatus",
                                coding = listOf(
                                    Coding(
                                        system = "http://loinc.org",
                                        code = "63895-7",
                                        display = "Breastfeeding status"
                                    )
                                )
                            )
                        ),
                        category = listOf(
                            createObservationVitalSignCategory()
                        ),
                        valueBoolean = healthStatus.breastfeed
                    )
                },
                healthStatus.height?.let {
                    Observation(
                        resourceType = FhirResourceType.OBSERVATION.resourceType,
                        id = "obs${medicationCount.observationCount++}",
                        status = "final",
                        effectiveDateTime = healthStatus.creationDate?.let {
                            ZonedDateTime.ofInstant(
                                it.toInstant(),
                                ZoneId.systemDefault()
                            )
                        },
                        subject = patient?.toReference(),
                        code = ObservationCode(
                            CodeableConceptItem(
                                text = "Körpergröße",
                                coding = listOf(
                                    Coding(
                                        system = "http://loinc.org",
                                        code = "8302-2",
                                        display = "Body height"
                                    )
                                )
                            )
                        ),
                        category = listOf(
                            createObservationVitalSignCategory()
                        ),
                        valueQuantity = healthStatus.height?.let {
                            val unit = QuantityUnit.OTHER("cm")
                            Quantity(
                                value = it.toDouble(),
                                unit = unit,
                                system = "http://unitsofmeasure.org",
                                code = "cm"
                            )
                        }
                    )
                },
                healthStatus.creatinine?.let {
                    // Creatinine uses mg/dl as its unit and code, and the number is taken
                    // unconverted.
                    Observation(
                        resourceType = FhirResourceType.OBSERVATION.resourceType,
                        id = "obs${medicationCount.observationCount++}",
                        status = "final",
                        effectiveDateTime = healthStatus.creationDate?.let {
                            ZonedDateTime.ofInstant(
                                it.toInstant(),
                                ZoneId.systemDefault()
                            )
                        },
                        subject = patient?.toReference(),
                        code = ObservationCode(
                            CodeableConceptItem(
                                text = "Kreatinin",
                                coding = listOf(
                                    Coding(
                                        system = "http://loinc.org",
                                        code = "2160-0",
                                        display = "Creatinine"
                                    )
                                )
                            )
                        ),
                        category = listOf(
                            createObservationVitalSignCategory()
                        ),
                        valueQuantity = healthStatus.creatinine?.let {
                            val unit = QuantityUnit.OTHER("mg/dl")
                            Quantity(
                                value = it.toDouble(),
                                unit = unit,
                                system = "http://unitsofmeasure.org",
                                code = "mg/dl"
                            )
                        }
                    )
                },
                healthStatus.weight?.let {
                    // Weight is recorded in kg, again without any conversion of the number.
                    Observation(
                        resourceType = FhirResourceType.OBSERVATION.resourceType,
                        id = "obs${medicationCount.observationCount++}",
                        status = "final",
                        effectiveDateTime = healthStatus.creationDate?.let {
                            ZonedDateTime.ofInstant(
                                it.toInstant(),
                                ZoneId.systemDefault()
                            )
                        },
                        subject = patient?.toReference(),
                        code = ObservationCode(
                            CodeableConceptItem(
                                text = "Körpergewicht",
                                coding = listOf(
                                    Coding(
                                        system = "http://loinc.org",
                                        code = "29463-7",
                                        display = "Body weight"
                                    )
                                )
                            )
                        ),
                        category = listOf(
                            createObservationVitalSignCategory()
                        ),
                        valueQuantity = healthStatus.weight?.let {
                            val unit = QuantityUnit.OTHER("kg")
                            Quantity(
                                value = it.toDouble(),
                                unit = unit,
                                system = "http://unitsofmeasure.org",
                                code = "kg"
                            )
                        }
                    )
                },
                healthStatus.text?.let {
                    // The free text becomes valueString, while the concept only marks it as a
                    // condition. Its status is unknown rather than final, and it has no category.
                    Observation(
                        resourceType = FhirResourceType.OBSERVATION.resourceType,
                        id = "obs${medicationCount.observationCount++}",
                        status = "unknown",
                        effectiveDateTime = healthStatus.creationDate?.let {
                            ZonedDateTime.ofInstant(
                                it.toInstant(),
                                ZoneId.systemDefault()
                            )
                        },
                        subject = patient?.toReference(),
                        valueCodeableConcept = ObservationValueCodeableConcept(
                            CodeableConceptItem(
                                text = "Krankheiten oder Zustände",
                                coding = listOf(
                                    Coding(
                                        system = "http://ncimeta.nci.nih.gov",
                                        code = "C0348080",
                                        display = "Condition"
                                    )
                                )
                            )
                        ),
                        valueString = healthStatus.text
                    )
                }
            ).filterNotNull()
        )


        // The health-concern section is added only when at least one observation was built.
        // observations is the fresh list passed in by to, so this check reflects only this health
        // status.
        if (observations.isNotEmpty()) {
            // The entries are the observations' references; mapNotNull drops any observation that
            // yields no reference.
            val observationsSection = Section(
                code = SectionCodeableConcept(
                    CodeableConceptItem(
                        coding = listOf(
                            Coding(
                                system = "http://loinc.org",
                                code = "75310-3",
                                display = "Health concerns"
                            )
                        ),
                        text = "GesundheitsBelange"
                    )
                ),
                entry = observations.mapNotNull { it.toReference() }
            )
            sections.add(observationsSection)
        }

        // An allergy text yields exactly one AllergyIntolerance with the fixed id all1 and its own
        // section. The whole text goes into the concept text, next to a generic condition coding.
        healthStatus.allergy?.let { allergyText ->
            allergies.add(
                AllergyIntolerance(
                    id = "all1",
                    code = AllergyIntoleranceCode(
                        CodeableConceptItem(
                            coding = listOf(
                                Coding(
                                    system = "http://ncimeta.nci.nih.gov",
                                    code = "C0348080",
                                    display = "Krankheiten oder Zustände"
                                )
                            ),
                            text = allergyText
                        )
                    ),
                    patient = patient?.toReference(),
                    extension = emptyList(),
                    reaction = emptyList()
                )
            )
            val allergiesSection = Section(
                code = SectionCodeableConcept(
                    CodeableConceptItem(
                        coding = listOf(
                            Coding(
                                system = "http://loinc.org",
                                code = "48765-2",
                                display = "Allergies &or adverse reactions "
                            )
                        ),
                        text = "AllergienSection"
                    )
                ),
                entry = allergies.mapNotNull { it.toReference() }
            )
            sections.add(allergiesSection)
        }
    }

    /**
     * Builds a new vital-signs category on each call; the breastfeeding, height, creatinine and
     * weight observations use it.
     */
    private fun createObservationVitalSignCategory(): ObservationCategory =
        ObservationCategory(
            CodeableConceptItem(
                text = "Vitalwerte",
                coding = listOf(
                    Coding(
                        system = "http://hl7.org/fhir/observation-category",
                        code = "vital-signs",
                        display = "Vital Signs"
                    )
                )
            )
        )

    /**
     * Turns list items into references and drops any item that yields no reference.
     */
    private fun List<ListItem>.toReferences() = this.mapNotNull { it.toReference() }

    /**
     * The patient always gets the id pat0001, the same id used when no patient data exist. The eGK
     * number is the only identifier that can be added, and without it the identifier list is
     * empty.
     */
    private fun toPatient(patient: com.ibm.ega.medicationplanxml.legacy.models.Patient): Patient {
        // The display text joins title, first name, affix, prefix and last name with single spaces
        // and skips nulls, so a missing title leaves no leading space.
        return Patient(
            id = "pat0001",
            identifier = listOf(patient.egk?.let {
                Identifier(
                    system = "http://fhir.de/NamingSystem/gkv/kvid-10",
                    value = it,
                    null
                )
            }).filterNotNull(),
            birthDate = patient.birthday?.let { toBirthDate(it) },
            gender = patient.sex?.let {
                // The when must cover the four Sex values because it is used as a value. X maps to
                // UNSPECIFIED and D to DIVERSE.
                when (it) {
                    Sex.M -> Gender.MALE
                    Sex.W -> Gender.FEMALE
                    Sex.X -> Gender.UNSPECIFIED
                    Sex.D -> Gender.DIVERSE
                }
            },
            name = listOf(
                HumanName(
                    family = patient.lastname,
                    given = patient.firstname?.let { listOf(it) },
                    prefix = patient.prefix?.let { listOf(it) },
                    text = listOf(
                        patient.title,
                        patient.firstname,
                        patient.affix,
                        patient.prefix,
                        patient.lastname
                    )
                        .filterNotNull()
                        .joinToString(separator = " ")
                )
            ),
            extension = listOf()
        )
    }

    /**
     * Commas become dots, so German decimals such as 1,5 are read as 1.5 before
     * fractionToDoubleOrNull. A null result drops that dosage slot in toMedicationStatement.
     */
    private fun dosageToDouble(dosage: String): Double? =
        dosage.replace(",", ".").fractionToDoubleOrNull()

    /**
     * Builds one statement per row, with the id medstmt followed by the post-incremented counter.
     * Up to four timed dosages are created, one for each daytime field that exists and parses as a
     * number.
     */
    private fun Row.toMedicationStatement(
        patient: Patient,
        medicationCount: MedicationCount
    ) =
        MedicationStatement(
            resourceType = FhirResourceType.MEDICATION_STATEMENT.resourceType,
            id = "medstmt${medicationCount.medicationStatementCount++}",
            medicationReference = Reference(),
            subject = patient.toReference(),
            status = MedicationStatement.Companion.Status.ACTIVE.value,
            dosage = arrayOf(
                dosageMorning?.let { d -> dosageToDouble(d)?.let {
                    // Morning slot, timing code CM. The quantity unit comes from the BMP unit code
                    // when QuantityUnit recognises it; otherwise the free-text unit, or an empty
                    // one, is used with the generic unit system and no code. The noon, evening and
                    // night slots repeat this with CD, CV and HS.
                    Dosage(
                        text = dosageMorning,
                        timing = MedicationTimingCodeableConcept(
                            CodeableConceptItem(
                                coding = listOf(Coding("http://hl7.org/fhir/v3/TimingEvent/", "CM", display = "CM")),
                                text = "Morgens"
                            )
                        ).let {
                            // Every timed dosage of a row shares the same repeat pattern from
                            // takingTypeFrequency.
                            Timing(
                                repeat = takingTypeFrequency(),
                                code = it
                            )
                        },
                        doseQuantity = (dosageUnitCode?.let{ QuantityUnit.fromBMPCodingOrNull(it) })?.let{ unit ->
                            Quantity(
                                value = it,
                                unit = unit,
                                system = "http://fhir.de/CodeSystem/kbv/s-bmp-dosiereinheit",
                                code = dosageUnitCode
                            )
                        }?: Quantity(
                            value = it,
                            unit = QuantityUnit.OTHER(dosageUnitFreeText ?: ""),
                            system = "http://unitsofmeasure.org"
                        ),
                        patientInstruction = generalNote
                    )
                }},
                dosageNoon?.let { d -> dosageToDouble(d)?.let {
                    Dosage(
                        text = dosageNoon,
                        timing = MedicationTimingCodeableConcept(
                            CodeableConceptItem(
                                coding = listOf(Coding("http://hl7.org/fhir/v3/TimingEvent/", "CD", display = "CD")),
                                text = "Mittags"
                            )
                        ).let {
                            Timing(
                                repeat = takingTypeFrequency(),
                                code = it
                            )
                        },
                        doseQuantity = (dosageUnitCode?.let{ QuantityUnit.fromBMPCodingOrNull(it) })?.let{ unit ->
                            Quantity(
                                value = it,
                                unit = unit,
                                system = "http://fhir.de/CodeSystem/kbv/s-bmp-dosiereinheit",
                                code = dosageUnitCode
                            )
                        }?: Quantity(
                            value = it,
                            unit = QuantityUnit.OTHER(dosageUnitFreeText ?: ""),
                            system = "http://unitsofmeasure.org"
                        ),
                        patientInstruction = generalNote
                    )
                }},
                dosageEvening?.let { d -> dosageToDouble(d)?.let {
                    Dosage(
                        text = dosageEvening,
                        timing = MedicationTimingCodeableConcept(
                            CodeableConceptItem(
                                coding = listOf(Coding("http://hl7.org/fhir/v3/TimingEvent/", "CV", display = "CV")),
                                text = "Abends"
                            )
                        ).let {
                            Timing(
                                repeat = takingTypeFrequency(),
                                code = it
                            )
                        },
                        doseQuantity = (dosageUnitCode?.let{ QuantityUnit.fromBMPCodingOrNull(it) })?.let{ unit ->
                                Quantity(
                                value = it,
                                unit = unit,
                                system = "http://fhir.de/CodeSystem/kbv/s-bmp-dosiereinheit",
                                code = dosageUnitCode
                            )
                        }?: Quantity(
                            value = it,
                            unit = QuantityUnit.OTHER(dosageUnitFreeText ?: ""),
                            system = "http://unitsofmeasure.org"
                        ),
                        patientInstruction = generalNote
                    )
                }},
                dosageNight?.let { d -> dosageToDouble(d)?.let {
                    Dosage(
                        text = dosageNight,
                        timing = MedicationTimingCodeableConcept(
                            CodeableConceptItem(
                                coding = listOf(Coding("http://hl7.org/fhir/v3/TimingEvent/", "HS", display = "HS")),
                                text = "zur Nacht"
                            )
                        ).let {
                            Timing(
                                repeat = takingTypeFrequency(),
                                code = it
                            )
                        },
                        doseQuantity = (dosageUnitCode?.let{ QuantityUnit.fromBMPCodingOrNull(it) })?.let{ unit ->
                            Quantity(
                                value = it,
                                unit = unit,
                                system = "http://fhir.de/CodeSystem/kbv/s-bmp-dosiereinheit",
                                code = dosageUnitCode
                            )
                        }?: Quantity(
                            value = it,
                            unit = QuantityUnit.OTHER(dosageUnitFreeText ?: ""),
                            system = "http://unitsofmeasure.org"
                        ),
                        patientInstruction = generalNote
                    )
                }}
            ).filterNotNull().let { dosages ->
                if (dosages.isEmpty()) {
                    // When no daytime dose parsed, a single untimed dosage carrying dosageSpecial
                    // is kept if the special text, note, free-text unit or unit code is non-empty,
                    // and its quantity value is 0.0. Example: the special text bei Bedarf with all
                    // four slots empty gives one dosage with value 0.0. If none of these is set,
                    // the list stays empty.
                    if (dosageSpecial?.nullIfEmpty() != null || generalNote?.nullIfEmpty() != null ||
                        dosageUnitFreeText?.nullIfEmpty() != null || dosageUnitCode?.nullIfEmpty() != null) {
                        listOf(
                            Dosage(
                                text = dosageSpecial,
                                timing = null,
                                doseQuantity = (dosageUnitCode?.let{ QuantityUnit.fromBMPCodingOrNull(it) })?.let{ unit ->
                                    Quantity(
                                        value = 0.0,
                                        unit = unit,
                                        system = "http://fhir.de/CodeSystem/kbv/s-bmp-dosiereinheit",
                                        code = dosageUnitCode
                                    )
                                }?: Quantity(
                                    value = 0.0,
                                    unit = QuantityUnit.OTHER(dosageUnitFreeText ?: ""),
                                    system = "http://unitsofmeasure.org"
                                ),
                                patientInstruction = generalNote
                            )
                        )
                    } else {
                        dosages
                    }
                } else {
                    dosages
                }
            },
            reasonCode = reason?.let {
                            // The reason text becomes a reason code that has text only and no
                            // codings.
                            ReasonCode(
                                CodeableConceptItem(
                                    text = it,
                                    coding = emptyList()
                                )
                            )
                    },
            taken = MedicationStatement.Companion.Taken.NA.value,
            note = listOf(additionalRow?.let { Annotation(text = it) }).filterNotNull(),
            effectivePeriod = null
        )

    /**
     * Builds the medication side of a row. A manufacturer name yields a contained organization o
     * plus a number, referenced as #o plus that number, so this counter advances only for rows
     * that name a manufacturer.
     */
    private fun Row.toMedicationForMedicationPlan(medicationCount: MedicationCount): MedicationForMedicationPlan {
        val organization = manufacturer?.let {
            ContainedOrganization(
                id = "o${medicationCount.manufacturerCount++}",
                name = it
            )
        }

        return MedicationForMedicationPlan(
            code = MedicationCode(
                CodeableConceptItem(
                    coding = listOfNotNull(
                        pzn?.nullIfEmpty()?.let {
                            // A PZN coding is added only for a non-empty pzn; otherwise the coding
                            // list is empty. Display and text fall back to an empty string when
                            // there is no name.
                            Coding(
                                system = "http://fhir.de/CodeSystem/ifa/pzn",
                                code = it,
                                display = name ?: ""
                            )
                        }
                    ),
                    text = name ?: ""
                ))
            ,
            contained = listOfNotNull(organization),
            manufacturerReference = organization?.id?.let { Reference(reference = "#$it") },
            form = toMedicationForm(),
            ingredient = ingredients?.map {
                // Each ingredient keeps only its name as text. Its strength becomes a ratio
                // through strengthToRatio, which is null when the strength has no leading number.
                Ingredient(
                    itemCodeableConcept = IngredientCodeableConcept(
                            CodeableConceptItem(
                            coding = emptyList(),
                            text = it.name ?: ""
                        )
                    ),
                    amount = it.strength?.let { strength -> strengthToRatio(strength) }
                )
            } ?: emptyList(),
            // rezeptfrei is a negative flag (no) in the medicationplan
            isOverTheCounter = prescriptionRequirement == PrescriptionRequirement.NO,
            `package` = if (packagingSize?.toDoubleOrNull() != null || name != null) {
                // A package is created when the packaging size reads as a number or a name exists.
                // Its amount is set only for a numeric size, so a name alone gives a package
                // without an amount.
                Package(
                    content = listOf(
                        Content(
                            itemCodeableConcept = CodeableConceptItem(
                                text = name ?: "",
                                coding = emptyList()
                            ),
                            amount = packagingSize?.toDoubleOrNull()?.let { Quantity(value = it) }
                        )
                    )
                )
            } else {
                null
            }
        )
    }

    /**
     * Weekly rows turn their frequency bitmask into weekdays, a weekly row without a frequency
     * gives null, and every other taking type gets an empty Repeat.
     */
    private fun Row.takingTypeFrequency(): Repeat? {
        return if (takingType == TakingType.WEEKLY) {
            takingFrequency?.let {
                Repeat(
                    dayOfWeek = calculateDaysOfWeek(intRepresentation = it.toInt())
                )
            }
        } else {
            Repeat()
        }
    }

    // Berechnung der Wochentage:
    // - Montag: 2^0 = 1 => = Wert modulo 2 => ergibt 1
    // - Dienstag: 2^1 = 2 => = Wert modulo 4 => ergibt (2)
    // - Mittwoch: 2^2 = 4 => = Wert modulo 8 => ergibt (4)
    // - Donnerstag: 2^3 = 8 => = Wert modulo 16 => ergibt (8)
    // - Freitag: 2^4 = 16 => = Wert modulo 32 => ergibt (16)
    // - Samstag: 2^5 = 32 => = Wert modulo 64 => ergibt (32)
    // - Sonntag: 2^6 = 64 => = Wert modulo 128 => ergibt (64)
    private fun calculateDaysOfWeek(intRepresentation: Int): List<DayOfWeek> {
        // Bits are taken off from the highest weekday down, so the list runs from Sunday toward
        // Monday. Example: 5 adds Wednesday because 5/4 is at least 1, and the remainder 1 adds
        // Monday, giving [WEDNESDAY, MONDAY]. 127 gives all seven days; 0 or any negative value
        // gives none.
        var restInt = intRepresentation
        return ArrayList<DayOfWeek>().apply {
            // A quotient of at least 1 means the value is at least 64, and the modulo then keeps
            // only the lower bits for the next checks.
            if (restInt / 64 >= 1) {
                add(DayOfWeek.SUNDAY)
                restInt %= 64
            }
            if (restInt / 32 >= 1) {
                add(DayOfWeek.SATURDAY)
                restInt %= 32
            }
            if (restInt / 16 >= 1) {
                add(DayOfWeek.FRIDAY)
                restInt %= 16
            }
            if (restInt / 8 >= 1) {
                add(DayOfWeek.THURSDAY)
                restInt %= 8
            }
            if (restInt / 4 >= 1) {
                add(DayOfWeek.WEDNESDAY)
                restInt %= 4
            }
            if (restInt / 2 >= 1) {
                add(DayOfWeek.TUESDAY)
                restInt %= 2
            }
            if (restInt >= 1) {
                add(DayOfWeek.MONDAY)
            }
        }
    }

    /**
     * Maps the fixed subheading codes to their German titles. Any other code, including empty
     * text, returns null, which makes addSections ignore the row.
     */
    private fun subheadingCodeToTitleOrNull(code: String): String? =
        when (code) {
            "411" -> "Bedarfsmedikation"
            "412" -> "Dauermedikation"
            "413" -> "Intramuskuläre Anwendung"
            "414" -> "Besondere Anwendung"
            "415" -> "Intravenöse Anwendung"
            "416" -> "Anwendung unter die Haut"
            "417" -> "Fertigspritze"
            "418" -> "Selbstmedikation"
            "419" -> "Allergiehinweise"
            "421" -> "Wichtige Hinweise"
            "422" -> "Wichtige Angaben"
            "423" -> "zu besonderen Zeiten anzuwendende Medikamente"
            "424" -> "zeitlich befristet anzuwendende Medikamente"
            else -> null
        }

    // Bsp. 1 für X: 2-4 Hübe pro Tag ODER 2/1 Hub ODER 1 ml/1 l/1 kg ODER (0-X)
    private fun strengthToRatio(strength: String): Ratio? {
        // Starts as the whole text, so that a strength made only of digits, commas and dots is
        // used whole as the number.
        var denominatorAndEnumeratorString = strength
        // Cuts at the first character that is not a digit, comma or dot. Example: for 2,5 mg the
        // number part is 2,5.
        for ((index, char) in strength.withIndex()) {
            if (!"0123456789,.".contains(char)) {
                denominatorAndEnumeratorString = strength.substring(0, index)
                break
            }
        }
        // Replacing one character by one keeps the length, so the substring below still starts
        // right after the number part.
        val enumeratorString = denominatorAndEnumeratorString.replace(",", ".")
        // Everything after the number, trimmed, is the unit text: mg for 2,5 mg, and empty for
        // 500.
        val denominatorString = strength.substring(enumeratorString.length).trim().toString()

        // Splits the unit text at the first slash; the part before is the numerator's unit and the
        // part after is the denominator's. Example: 10mg/ml gives mg over ml, mg alone gives mg
        // over no unit, and empty unit text gives null.
        fun stringToQuantityUnitFraction(): Pair<QuantityUnit?, QuantityUnit?>? {
            fun stringToQuantityUnit(string: String) = QuantityUnit.fromValue(string)
            return if (denominatorString.isNotEmpty()) {
                val quantityUnitStrings = denominatorString.split("/", limit = 2).map { it.trim() }
                val denominatorUnit = stringToQuantityUnit(quantityUnitStrings.first())
                val enumeratorUnit =
                    if (quantityUnitStrings.size == 2) {
                        stringToQuantityUnit(quantityUnitStrings.last())
                    } else {
                        null
                    }

                denominatorUnit to enumeratorUnit
            } else {
                null
            }
        }
        val denominatorEnumeratorFraction = stringToQuantityUnitFraction()
        // A number part that does not parse, such as an empty one when the text starts with a
        // letter, yields no ratio. The denominator is always 1.0, so 10mg/ml becomes 10 mg per 1
        // ml.
        return enumeratorString
            .toDoubleOrNull()
            ?.let {
                Ratio(
                    numerator = Quantity(
                        value = it,
                        unit = denominatorEnumeratorFraction?.first
                    ),
                    denominator = Quantity(value = 1.0, unit = denominatorEnumeratorFraction?.second)
                )
            }
    }

    /**
     * Returns null when code, name and category are all blank. Otherwise a code lookup wins over a
     * name lookup, and a category adds a second coding. The text prefers the ABDA display, then
     * the raw name, then the raw code.
     */
    private fun Row.toMedicationForm(): MedicationForm? {
        return if (pharmaceuticalFormCode.isNullOrBlank() &&
            pharmaceuticalFormName.isNullOrBlank() &&
            pharmaceuticalFormCategory?.name.isNullOrBlank()
        ) {
            null
        } else {
            val abdaCoding = pharmaceuticalFormCode?.formCodeToMedicationFormCoding()
                ?: pharmaceuticalFormName?.formNameToMedicationFormCoding()
            // listOfNotNull drops a missing ABDA coding or category, and nullIfEmpty turns an
            // empty list into null. A name that matches nothing with no category therefore still
            // gives no form.
            listOfNotNull(
                abdaCoding,
                pharmaceuticalFormCategory?.name?.let {
                    Coding(
                        system = "http://fhir.ega.de/CodeSystem/medication-form-de",
                        code = it,
                        display = it
                    )
                }
            ).nullIfEmpty()?.let { codings ->
                MedicationForm(
                    coding = codings,
                    text = abdaCoding?.display ?: pharmaceuticalFormName ?: pharmaceuticalFormCode ?: ""
                )
            }
        }
    }

    /**
     * Looks the name up by display text; when nothing matches, the result is null.
     */
    private fun String.formNameToMedicationFormCoding(): Coding? =
        MedicationFormAbdaCoding.fromDisplayOrNull(this)?.toCoding()

    /**
     * valueOf throws IllegalArgumentException for a name it does not know. That is turned into
     * null so that toMedicationForm can fall back to the name lookup.
     */
    private fun String.formCodeToMedicationFormCoding(): Coding? =
        try {
            MedicationFormAbdaCoding.valueOf(this).toCoding()
        } catch (e: IllegalArgumentException) {
            null
        }

    /**
     * Mutable id counters, created once per to call and passed through every helper. Each counter
     * is read and then incremented, so the first id of each kind ends in 0, and sharing one
     * instance keeps ids unique within a plan.
     */
    private data class MedicationCount(
        var manufacturerCount: Int = 0,
        var medicationStatementCount: Int = 0,
        var observationCount: Int = 0,
        var listCount: Int = 0
    )

    companion object {
        /**
         * The Z pattern letter prints the UTC offset as +0000, which timeToDtoValue then rewrites.
         */
        private const val DATE_TIME_PATTERN: String = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

        /**
         * A new SimpleDateFormat is built on each call. That class keeps mutable state, and this
         * converter is a singleton, so no instance is shared between calls.
         */
        private fun dtoDateTimeFormatter() =
            SimpleDateFormat(DATE_TIME_PATTERN, Locale.US).apply {
                timeZone = TimeZone.getTimeZone("UTC")
            }

        private fun timeToDtoValue(date: Date): String {
            // Replacing +0000 with Z gives the ISO form that toBMPZonedDateTime parses with
            // ISO_DATE_TIME.
            return dtoDateTimeFormatter().format(date).replace("+0000", "Z")
        }
    }
}
