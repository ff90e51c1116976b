/*
 * Rebuilds the stored practitioner and organization lists from the user's medical records.
 * Encounters, medications, immunizations and sick-leave conditions are refreshed and turned into
 * PractitionerInfoSortDate entries. These entries are filtered for valid identifiers, cut down to
 * the newest entries per identifier pair, and given the lite flag of matching stored
 * practitioners. The stored organizations and practitioners are then deleted. Organizations are
 * uploaded first so that each practitioner can reference its uploaded organization, and the
 * practitioners are uploaded after that. Each step after the first filter is an extension on the
 * Single of the list, so the chain in generate fixes the order of the remote calls.
 */
package com.ibm.ega.android.practitioner.usecase

import arrow.core.Either
import arrow.core.left
import arrow.core.right

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.common.types.getOrNull
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.communication.models.DeleteFilter
import com.ibm.ega.android.communication.models.DeleteMode
import com.ibm.ega.android.communication.models.items.Extension
import com.ibm.ega.android.communication.models.items.HumanName
import com.ibm.ega.android.communication.models.items.MetaProvider
import com.ibm.ega.android.communication.models.items.Organization
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.ega.android.communication.models.items.condition.ConditionSickLeave
import com.ibm.ega.android.medication.models.medication.item.MedicationItem
import com.ibm.ega.android.organization.interactor.EgaOrganizationInteractor
import com.ibm.ega.android.practitioner.EgaPractitionerInteractor
import com.ibm.ega.android.practitioner.models.item.PractitionerInfo
import com.ibm.ega.condition.EgaConditionInteractor
import com.ibm.ega.encounter.EgaEncounterInteractor
import com.ibm.ega.immunization.EgaImmunizationInteractor
import com.ibm.ega.immunization.models.immunization.Immunization

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.toObservable

import java.time.ZonedDateTime

import javax.inject.Inject

/**
 * Collaborators are injected; uriReferencePrefix is used only to build the organization reference
 * set into each practitioner.
 */
class GeneratePractitionersUseCase @Inject constructor(
    private val encounterInteractor: EgaEncounterInteractor,
    private val immunizationInteractor: EgaImmunizationInteractor,
    private val medicationInteractor: Interactor<in String, MedicationItem, EgaError>,
    internal val organizationInteractor: EgaOrganizationInteractor,
    internal val practitionerInteractor: EgaPractitionerInteractor,
    private val conditionInteractor: EgaConditionInteractor,
    private val getPractitionersWithOrganizationsUseCase: EgaGetPractitionersWithOrganizationsUseCase,
    internal val uriReferencePrefix: String
) : EgaGeneratePractitionersUseCase {

    /**
     * The deletes come after transferActiveFlag because that step reads the stored practitioners
     * that clearPractitioners removes; moving the clears earlier would lose the lite flag.
     */
    override fun generate(): Single<List<PractitionerInfo>> =
        collectData().filterPractitionerlessAndDuplicates()
            .transferActiveFlag()
            .clearOrganizations().clearPractitioners().uploadOrganizations()
            .setOrganizationsInPractitioners().uploadPractitioners().sortEntries()

    private fun Observable<PractitionerInfoSortDate>.filterPractitionerlessAndDuplicates() =
        toList()
            .map {
                // An entry with a 9-character LANR but no organization is dropped here: its BSNR
                // is read from the organization, so orEmpty gives length 0.
                it.filter(PractitionerInfoSortDate::hasPractitionerIdentifier)
                    .filter { practitionerInfo ->
                        if (!practitionerInfo.isDentist()
                            && hasValidBSNAndRLANR(practitionerInfo)
                        ) return@filter true

                        // A dentist, meaning a practitioner with a KZV naming-system identifier,
                        // passes only with a 6-character ZANR. An entry whose KZV identifier has
                        // no value is not a dentist and fails both checks.
                        practitionerInfo.isDentist() && hasValidZANR(practitionerInfo)
                    }
                    .distinctPractitionerInfo()
            }

    /**
     * Carries the lite flag over from the stored practitioners before they are deleted. Stored
     * entries that are Right and whose flag extension reads "true" give (LANR, BSNR) pairs. New
     * entries whose selector equals such a pair get the same extension set to "true". For example,
     * a flagged stored practitioner with LANR L at BSNR B marks every new entry selected as (L,
     * B), unless that entry's organization identifier is "NONE".
     */
    private fun Single<List<PractitionerInfoSortDate>>.transferActiveFlag() =
        flatMap { newPractitioners ->
            getPractitionersWithOrganizationsUseCase.execute()
                .map(ToPractitionerInfoSortDates)
                .map { practitioners -> practitioners.filter { it.practitioner is Either.Right } }
                .map { practitioners ->
                    practitioners.filter {
                        // Only an extension value of exactly "true" counts; a missing extension or
                        // any other value leaves the stored entry unflagged.
                        extractPractitioner(it)?.extension?.find { ext ->
                            ext.url == URL_LITE_PRACTITIONER
                        }?.valueString == "true"
                    }.mapNotNull { practitionerInfo ->
                        practitionerInfo.lanr?.let {
                            // A stored entry without a LANR or without a BSNR gives no pair and so
                            // passes on no flag.
                            practitionerInfo.bsnr?.let { bsnr -> Pair(it, bsnr) } }
                    }.map { selector ->
                        newPractitioners.filter { newPracticionerInfo ->
                            newPracticionerInfo.hasPractitionerIdentifier() && newPracticionerInfo.selector() == selector
                        }.map { practitionerInfo ->
                            PractitionerInfoSortDate(
                                practitioner = practitionerInfo.practitioner?.map {
                                    // setMetaExtensionString drops any earlier extension with this
                                    // URL, so the practitioner ends up with a single flag.
                                    it.setMetaExtensionString(
                                        URL_LITE_PRACTITIONER,
                                        "true"
                                    )
                                },
                                organization = practitionerInfo.organization,
                                sortDateInternal = practitionerInfo.sortDateInternal
                            )
                        }
                    }.flatten()
                        .filter(PractitionerInfoSortDate::hasValidOrganizationState) + newPractitioners.filterNot { practitioner ->
                        practitioners.find {
                            // Also kept are the new entries that have no flagged stored Right
                            // practitioner with equal LANR, BSNR and ZANR. The "NONE" organization
                            // filter above applies only to the flagged entries.
                            practitioner.hasEqualIdentifiers(it) && extractPractitioner(it)?.extension?.find { ext ->
                                ext.url == URL_LITE_PRACTITIONER
                            }?.valueString == "true"
                        }?.practitioner is Either.Right
                    }
                }
        }

    // Per identifier pair only the most recent entries are kept.
    private fun List<PractitionerInfoSortDate>.distinctPractitionerInfo() =
        groupBy(PractitionerInfoSortDate::selector)
            .map {
                // Descending order puts the newest entry first. Entries with no date sort as
                // smallest and land last, so a group in which every date is null keeps all its
                // entries.
                val sorted = it.value.sortedByDescending { practitionerInfo -> practitionerInfo.sortDateInternal }
                if (sorted.isEmpty()) {
                    emptyList()
                } else if (sorted.size == 1) {
                    sorted
                } else {
                    // All entries tied on the newest date are kept, and distinct then drops those
                    // equal as data classes. Example: dates t2, t2, t1 with t2 the later one keep
                    // both t2 entries, or only one if they match in all three fields.
                    val firstPracticionerInfo = sorted.first()
                    sorted.filter { practitionerInfo ->
                        practitionerInfo.sortDateInternal == firstPracticionerInfo.sortDateInternal
                    }.distinct()
                }
            }
            .flatten()

    /**
     * The removeAll result is discarded. The list passes on unchanged only after the delete
     * succeeds, so a failed delete stops the chain before any upload.
     */
    private fun Single<List<PractitionerInfoSortDate>>.clearOrganizations() =
        flatMap { practitionerInfoList ->
            organizationInteractor.removeAll(DeleteFilter(DeleteMode.ALL)).flatMap {
                Single.just(practitionerInfoList)
            }
        }

    /**
     * Works the same way for practitioners; it runs after the organizations are deleted and before
     * any upload.
     */
    private fun Single<List<PractitionerInfoSortDate>>.clearPractitioners() =
        flatMap { practitionerInfoList ->
            practitionerInteractor.removeAll(DeleteFilter(DeleteMode.ALL)).flatMap {
                Single.just(practitionerInfoList)
            }
        }

    /**
     * Entries with a null or Left organization pass unchanged, and the rest get the uploaded
     * organization wrapped as Right. flatMap merges the uploads, so the list may come back in a
     * different order; sortEntries orders the final list again.
     */
    private fun Single<List<PractitionerInfoSortDate>>.uploadOrganizations() =
        flatMap { practitionerInfoList ->
            practitionerInfoList.toObservable().flatMap { practitionerInfo ->
                val organization = practitionerInfo.organization?.getOrNull()
                if (organization == null) {
                    Observable.just(practitionerInfo)
                } else {
                    organizationInteractor.upload(organization)
                        .map { practitionerInfo.copy(organization = it.right()) }
                        .toObservable()
                }
            }.toList()
        }

    /**
     * Runs after uploadOrganizations so that the organization set into each practitioner is the
     * uploaded one. Entries missing either the practitioner or the organization stay as they are.
     */
    private fun Single<List<PractitionerInfoSortDate>>.setOrganizationsInPractitioners() =
        flatMap { practitionerInfoList ->
            practitionerInfoList.toObservable().map { practitionerInfo ->
                val practitioner = extractPractitioner(practitionerInfo)
                val organization = practitionerInfo.organization?.getOrNull()
                if (practitioner != null && organization != null) {
                    practitionerInfo.copy(
                        practitioner = practitioner.setOrganization(organization, uriReferencePrefix).right()
                    )
                } else {
                    practitionerInfo
                }
            }.toList()
        }

    /**
     * Follows the same merge pattern as uploadOrganizations. Entries without a Right practitioner
     * pass without an upload, and each uploaded practitioner replaces the one in its entry.
     */
    private fun Single<List<PractitionerInfoSortDate>>.uploadPractitioners() =
        map { practitionerInfoList ->
            // Practitioners without a name get an empty one before the upload.
            practitionerInfoList.map { practitionerInfoSortDate ->
                insertDefaultNameIfMissing(practitionerInfoSortDate)
            }
        }.flatMap { practitionerInfoList ->
                practitionerInfoList.toObservable().flatMap { practitionerInfo ->
                    val practitioner = extractPractitioner(practitionerInfo)
                    if (practitioner == null) {
                        Observable.just(practitionerInfo)
                    } else {
                        practitionerInteractor.upload(practitioner)
                            .map { practitionerInfo.copy(practitioner = it.right()) }
                            .toObservable()
                    }
                }
                    .toList()
            }

    /**
     * Only a Right practitioner with a null name is changed, getting a HumanName with empty text;
     * a Left, null or named practitioner comes back as given.
     */
    private fun insertDefaultNameIfMissing(practitionerInfoSortDate: PractitionerInfoSortDate): PractitionerInfoSortDate {
        if(practitionerInfoSortDate.practitioner?.isRight() == true) {
            var practitioner = practitionerInfoSortDate.practitioner?.getOrNull()
            if(practitioner?.name == null) {
                practitioner = practitioner?.copy(name = HumanName(text = ""))
                return practitionerInfoSortDate.copy(practitioner = practitioner?.right() ?: practitionerInfoSortDate.practitioner)
            }
        }
        return practitionerInfoSortDate
    }

    /**
     * The final order comes from SortPractitionerInfosByDate, applied after all uploads.
     */
    private fun Single<List<PractitionerInfoSortDate>>.sortEntries() =
        map(SortPractitionerInfosByDate)

    /**
     * mergeDelayError lets all four sources finish before an error from any of them is passed on.
     * That error then fails the toList in filterPractitionerlessAndDuplicates.
     */
    private fun collectData() = Observable.mergeDelayError(
        collectEncounter(),
        collectMedication(),
        collectImmunization(),
        collectCondition()
    )

    /**
     * The record's meta sortDate becomes the entry's date, with creationDate used when it is null.
     * Practitioner and organization are wrapped as Right, or stay null when absent.
     */
    private fun collectEncounter() = encounterInteractor.refresh()
        .extractItems().map { encounter ->
            PractitionerInfoSortDate(
                practitioner = encounter.practitioner?.right(),
                organization = encounter.organization?.right(),
                sortDateInternal = encounter.meta?.sortDate ?: encounter.meta?.creationDate
            )
        }

    /**
     * The prescriber and the organization the prescription was made on behalf of form the entry.
     */
    private fun collectMedication() = medicationInteractor.refresh()
        .extractItems().map { medication ->
            PractitionerInfoSortDate(
                practitioner = medication.prescriber?.right(),
                organization = medication.prescriptionOnBehalfOf?.right(),
                sortDateInternal = medication.meta?.sortDate ?: medication.meta?.creationDate
            )
        }

    /**
     * Only immunizations with an encounter reference are kept, and their entries come from that
     * encounter through ImmunizationEncounterSortInfoMapper. When the lookup emits nothing, the
     * entry keeps the immunization's practitioner and gets a Left organization, so no organization
     * is uploaded for it. A reference without an id throws and fails the stream.
     */
    private fun collectImmunization() = immunizationInteractor.refresh()
        .extractItems()
        .filter(HasEncounterReference)
        .flatMap { immunization ->
            immunization.encounter?.id?.let { id ->
                encounterInteractor
                    .get(id)
                    .map(ImmunizationEncounterSortInfoMapper(immunization))
                    .toSingle(
                        PractitionerInfoSortDate(
                            practitioner = immunization.practitioner?.right(),
                            organization = ErrorType.exception(IllegalStateException("Referenced encounter of immunization not found.")).left(),
                            sortDateInternal = immunization.meta?.sortDate
                                ?: immunization.meta?.creationDate
                        )
                    )
                    .toObservable()
            } ?: throw IllegalStateException("Encounter id of Immunization not present.")
        }

    /**
     * Only sick-leave conditions are used; ConditionSortInfoMapper builds their entries.
     */
    private fun collectCondition() = conditionInteractor.refresh()
        .extractItems()
        .filter { it is ConditionSickLeave }
        .map { it as ConditionSickLeave }
        .map(ConditionSortInfoMapper)

    /**
     * sequence combines the per-item results into one List, user-created items are dropped, and
     * the rest are emitted one by one.
     */
    private fun <T : MetaProvider> Single<List<Either<EgaError, T>>>.extractItems() =
        map { it.sequence() }.removeUserCreatedData()
            .flatMapObservable { it.toObservable() }

    /**
     * The unchecked cast gives the filtered list back its element type T.
     */
    private fun <T : MetaProvider> Single<List<T>>.removeUserCreatedData() =
        @Suppress("UNCHECKED_CAST")
        map { FilterOutUserCreated(it) as List<T> }

    /**
     * A non-dentist needs no KZV identifier, no ZANR, and a LANR and a BSNR of exactly 9
     * characters each; a missing value counts as empty.
     */
    private fun hasValidBSNAndRLANR(practitionerInfo: PractitionerInfo) =
        practitionerInfo.kzv == null && practitionerInfo.zanr == null
                && practitionerInfo.lanr.orEmpty().length == 9
                && practitionerInfo.bsnr.orEmpty().length == 9

    private fun hasValidZANR(practitionerInfo: PractitionerInfo) =
        practitionerInfo.zanr?.length == 6

    /**
     * Returns null when the entry has no practitioner or holds a Left.
     */
    internal fun extractPractitioner(practitionerInfo: PractitionerInfo) =
        practitionerInfo.practitioner?.getOrNull()

    /** Sets the string extension [url] of the practitioner to [value], replacing an earlier one. */
    private fun Practitioner.setMetaExtensionString(url: String, value: String) =
        copy(extension = extension.filterNot { it.url == url } + Extension(url, valueString = value))

    /**
     * transferActiveFlag both reads and writes this extension URL, always with the value "true".
     */
    companion object {
        /** Marks a practitioner the user keeps in the light list. */
        const val URL_LITE_PRACTITIONER = "http://fhir.ega.de/StructureDefinition/practitioner-lite-en"
    }

    /**
     * Holds one entry built from a single record: a practitioner and an organization, each either
     * an error or a value, plus sortDateInternal taken from the source record. The identifiers are
     * looked up in the FHIR identifiers each time they are read.
     */
    data class PractitionerInfoSortDate(
        override val practitioner: Either<EgaError, Practitioner>?,
        override val organization: Either<EgaError, Organization>?,
        val sortDateInternal: ZonedDateTime?
    ) : PractitionerInfo {
        /**
         * Unlike sortDateInternal, this value is fixed at construction from the practitioner's own
         * meta, with sortDate first and creationDate as the fallback.
         */
        override val sortDate: ZonedDateTime? = practitioner?.getOrNull()?.meta?.sortDate
            ?: practitioner?.getOrNull()?.meta?.creationDate

        override val lanr
            get() = practitioner?.getOrNull()
                ?.identifiers
                ?.find { it.system == "http://fhir.de/NamingSystem/kbv/lanr" }?.value

        /**
         * The BSNR is read from the organization, so an entry without a Right organization has
         * none.
         */
        override val bsnr
            get() = organization?.getOrNull()
                ?.identifiers
                ?.find { it.system == "http://fhir.de/NamingSystem/kbv/bsnr" }?.value

        /**
         * ZANR and KZV come from the same first identifier whose system contains the KZV
         * naming-system prefix: zanr is its value and kzv its system.
         */
        override val zanr
            get() = practitioner?.getOrNull()
                ?.identifiers
                ?.find { it.system?.contains("http://fhir.de/NamingSystem/kzv/") == true }?.value

        override val kzv
            get() = practitioner?.getOrNull()
                ?.identifiers
                ?.find { it.system?.contains("http://fhir.de/NamingSystem/kzv/") == true }?.system

        /**
         * Compares only LANR, BSNR and ZANR, not KZV; null equals null here.
         */
        fun hasEqualIdentifiers(
            practitionerInfo: PractitionerInfo
        ) = lanr == practitionerInfo.lanr && bsnr == practitionerInfo.bsnr
                && zanr == practitionerInfo.zanr

        fun hasPractitionerIdentifier() = lanr != null || zanr != null
        /**
         * True when the organization is null, a Left, or has an identifier other than "NONE".
         */
        fun hasValidOrganizationState() = organization?.getOrNull()
            ?.identifier != "NONE"
        fun isDentist() = zanr != null && kzv != null

        /**
         * Entries with a LANR group by (LANR, BSNR), and all others by (ZANR, KZV). Two entries
         * with the same LANR at different BSNRs therefore stay separate.
         */
        fun selector(): Pair<String?, String?> = if (lanr != null) {
            Pair(lanr, bsnr)
        } else {
            Pair(zanr, kzv)
        }
    }
}
