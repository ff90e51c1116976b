/*
 * Works out the vaccination status of grouped immunizations. A grouping result from the group use
 * case holds recommended groups, further groups and errors. Each of the two group lists goes
 * through getStatus, which loads the stored immunizations, turns those dated up to today into
 * administrations sorted by date, asks the interactor for status items, and matches each group to
 * an item by code and system. The errors from grouping and from both status lookups are merged
 * into one GroupedImmunizationStatus.
 */
package com.ibm.ega.immunization.usecase

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.model.Gender
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.common.types.sequenceLeft
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter
import com.ibm.ega.android.communication.models.items.ImmunizationStatus
import com.ibm.ega.immunization.EgaImmunizationInteractor
import com.ibm.ega.immunization.models.groupcode.item.GroupedImmunizationStatus
import com.ibm.ega.immunization.models.groupcode.item.GroupedImmunizations
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroupingResult
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationStatusGroup
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationStatusItem
import com.ibm.ega.immunization.models.groupcode.item.VaccinationAdministration
import com.ibm.ega.immunization.models.immunization.Immunization
import io.reactivex.Single
import java.time.LocalDate
import java.time.ZoneId
import javax.inject.Inject

class ImmunizationStatusGroupUseCase @Inject constructor(
    internal val immunizationInteractor: EgaImmunizationInteractor,
    private val immunizationGroupUseCase: EgaImmunizationGroupUseCase
) : EgaImmunizationStatusGroupUseCase {

    /**
     * Groups come from the filter-based grouping, and birthday and gender are taken from the same
     * filter.
     */
    override fun list(filter: ActivityDefinitionFilter): Single<GroupedImmunizationStatus> =
        retrieveStatus(immunizationGroupUseCase.list(filter), filter.birthday, filter.gender)

    /**
     * Uses the grouping with no filter, so birth date and gender must be supplied by the caller.
     */
    override fun list(birthDate: LocalDate, gender: Gender): Single<GroupedImmunizationStatus> =
        retrieveStatus(immunizationGroupUseCase.list(), birthDate, gender)

    /**
     * Recommended and further are resolved by separate getStatus calls, so the interactor's list
     * and status can each be called twice per grouping result.
     */
    private fun retrieveStatus(
        groupingResult: Single<ImmunizationGroupingResult>,
        birthDate: LocalDate,
        gender: Gender
    ) = groupingResult.flatMap { groupingResult ->
        Single.zip(
            getStatus(
                groupingResult.recommended,
                birthDate,
                gender
            ),
            getStatus(groupingResult.further, birthDate, gender),
            Single.just(groupingResult.errors)
        ) { recommended, further, errors ->
            val errorAccumulator = errors.toMutableList()
            // Errors keep their order: grouping errors first, then recommended, then further.
            errorAccumulator.addAll(recommended.errors)
            errorAccumulator.addAll(further.errors)

            GroupedImmunizationStatus(
                recommended = recommended.examinations,
                further = further.examinations,
                errors = errorAccumulator
            )
        }
    }

    /**
     * An empty group list returns an empty result right away, so the interactor is not called for
     * that half.
     */
    private fun getStatus(
        groups: List<GroupedImmunizations>,
        birthDate: LocalDate,
        gender: Gender
    ): Single<ImmunizationStatusResult> = if (groups.isEmpty()) Single.just(ImmunizationStatusResult(emptyList(), emptyList())) else {
        immunizationInteractor.list()
            .map { immunizationsToVaccineAdministrations(it.sequence()) }
            .flatMap { administrations ->
                val groups = Single.just(groups)
                // Status items depend on the administration history plus birth date and gender;
                // the groups are wrapped in a Single only so they can be zipped with this call.
                val statuses = immunizationInteractor.status(administrations, birthDate, gender)

                Single.zip(groups, statuses) { groups, eitherStatusList ->
                    val statusList = eitherStatusList.sequence()
                    // Failed status entries are not dropped; they come back as errors next to the
                    // groups.
                    val errors = eitherStatusList.sequenceLeft()

                    // A group with no matching status item gets ImmunizationStatus.UNKNOWN and no
                    // due date.
                    val statusGroups = groups.map { group ->
                        val status = findImmunizationStatusItem(statusList, group)
                        ImmunizationStatusGroup(
                            group = group.group,
                            immunizations = group.immunizations,
                            activityDefinition = group.activityDefinition,
                            status = status?.immunizationStatus ?: ImmunizationStatus.UNKNOWN,
                            dueDate = status?.dueDate
                        )
                    }
                    ImmunizationStatusResult(statusGroups, errors)
                }
            }
    }

    /**
     * Returns the first status item for which any vaccine coding shares both code and system with
     * any coding of any group code. For example, group coding (S, "A") matches item coding (S,
     * "A") but not (T, "A"), and if nothing matches the result is null.
     */
    internal fun findImmunizationStatusItem(
        statusList: List<ImmunizationStatusItem>,
        immunizationGroup: GroupedImmunizations
    ) =
        statusList.find { statusItem ->
            statusItem.vaccineCode.coding.any { statusItemCoding ->
                immunizationGroup.group.codes.any { groupCode ->
                    groupCode.coding.any { groupCoding ->
                        groupCoding.code == statusItemCoding.code &&
                                groupCoding.system == statusItemCoding.system
                    }
                }
            }
        }

    /**
     * Pairs the status groups built for one group list with the errors from its status call.
     */
    internal data class ImmunizationStatusResult(
        val examinations: List<ImmunizationStatusGroup>,
        val errors: List<EgaError>
    )

    /**
     * The date check also drops immunizations with no date. The rest are sorted from earliest to
     * latest and set to the start of their day in the system time zone.
     */
    private fun immunizationsToVaccineAdministrations(immunizations: List<Immunization>): List<VaccinationAdministration> =
        immunizations.asSequence().filter { immunization ->
            // only immunizations dated up to and including today
            immunization.date?.isBefore(LocalDate.now().plusDays(1)) == true
        }.sortedBy { immunization ->
            immunization.date
        }.map { immunization: Immunization ->
            VaccinationAdministration(
                dateOfAdministration = immunization.date?.atStartOfDay(ZoneId.systemDefault())
                    ?: throw IllegalStateException("'immunization.date' has to be not null."),
                vaccineCode = immunization.vaccineCode
            )
        }.toList()
}
