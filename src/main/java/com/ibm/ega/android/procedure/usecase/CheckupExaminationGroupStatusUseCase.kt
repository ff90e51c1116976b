/*
 * Adds a status and due date to each group of checkup examinations. Both list overloads get
 * grouped examinations from the group use case and pass them to retrieveExaminationStatus. That
 * method resolves the recommended and further groups in parallel through getStatus and merges all
 * errors. getStatus turns past-dated examinations into CheckupExamination requests and sends them
 * to the procedure interactor. It then matches each returned status back to its group by a shared
 * coding code.
 */
package com.ibm.ega.android.procedure.usecase

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.model.Gender
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.common.types.sequenceLeft
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter
import com.ibm.ega.android.communication.models.items.ActivityDefinitionStatus
import com.ibm.ega.android.procedure.EgaProcedureInteractor
import com.ibm.ega.android.procedure.models.item.CheckupExamination
import com.ibm.ega.android.procedure.models.item.CheckupExaminationGroup
import com.ibm.ega.android.procedure.models.item.CheckupExaminationStatusGroup
import com.ibm.ega.android.procedure.models.item.GroupedCheckupExaminations
import com.ibm.ega.android.procedure.models.item.GroupedCheckupStatusExaminations
import io.reactivex.Single
import java.time.LocalDate
import java.time.ZonedDateTime
import javax.inject.Inject

class CheckupExaminationGroupStatusUseCase @Inject constructor(
    val procedureInteractor: EgaProcedureInteractor,
    val checkupExaminationGroupUseCase: CheckupExaminationGroupUseCase
) : EgaCheckupExaminationGroupStatusUseCase {

    /**
     * The status request uses the birthday and gender carried by the filter, and the same filter
     * narrows the group listing.
     */
    override fun list(filter: ActivityDefinitionFilter): Single<GroupedCheckupStatusExaminations> =
        retrieveExaminationStatus(
            checkupExaminationGroupUseCase.list(filter),
            filter.birthday,
            filter.gender
        )

    override fun list(birthDate: LocalDate, gender: Gender): Single<GroupedCheckupStatusExaminations> =
        retrieveExaminationStatus(checkupExaminationGroupUseCase.list(), birthDate, gender)

    private fun retrieveExaminationStatus(
        examinations: Single<GroupedCheckupExaminations>,
        birthDate: LocalDate,
        gender: Gender
    ): Single<GroupedCheckupStatusExaminations> {
        // Errors are ordered with the grouped listing's own errors first, then those from the
        // recommended groups, then those from the further groups.
        return examinations.flatMap { grouped ->
            Single.zip(
                getStatus(grouped.recommendedExaminations, birthDate, gender),
                getStatus(grouped.furtherExaminations, birthDate, gender),
                Single.just(grouped.errors)
            ) { recommended, further, errors ->
                GroupedCheckupStatusExaminations(
                    recommended.examinations,
                    further.examinations,
                    errors.toMutableList().also { list ->
                        list.addAll(recommended.errors)
                        list.addAll(further.errors)
                    }
                )
            }
        }
    }

    private fun getStatus(
        groups: List<CheckupExaminationGroup>,
        birthDate: LocalDate,
        gender: Gender
    ): Single<CheckupExaminationStatusResult> {
        // An empty group list returns at once with no examinations and no errors, so the
        // interactor is not called.
        if (groups.isEmpty()) {
            return Single.just(CheckupExaminationStatusResult(emptyList(), emptyList()))
        }

        // If groupsToStatusExaminations yields nothing, the Maybe completes empty and toSingle
        // falls back to every group with UNKNOWN status, no due date and no errors. This happens
        // when no group has a code or no examination is dated in the past, and the interactor is
        // not called.
        return Single
            .just(groups)
            .map { groupsToStatusExaminations(it) }
            .filter { it.isNotEmpty() }
            .flatMap { checkupExaminationList ->
                Single.zip(
                    Single.just(groups),
                    procedureInteractor.status(checkupExaminationList, birthDate, gender)
                ) { allGroups, statusResult ->
                    val errors = statusResult.sequenceLeft()
                    // The sequenceLeft part becomes the result's errors, and only the sequence
                    // part is searched for matching statuses.
                    val checkupStatusList = statusResult.sequence()
                    CheckupExaminationStatusResult(allGroups.map { group ->
                        // a status belongs to the group when any of their codings share a code
                        val find = checkupStatusList.firstOrNull {
                            // The first matching status wins. A group with no match gets a null
                            // status and dueDate, not UNKNOWN. Example: group codes {A} and status
                            // codes {B, A} match on A.
                            it.activityDefinitionCode.coding.any {
                                // A group whose activityDefinition code is null never matches,
                                // because of the false default.
                                group.activityDefinition.code?.coding?.any { activityDefinitionCoding ->
                                    activityDefinitionCoding.code == it.code
                                } ?: false
                            }
                        }
                        CheckupExaminationStatusGroup(
                            activityDefinition = group.activityDefinition,
                            examinations = group.examinations,
                            status = find?.activityDefinitionStatus,
                            dueDate = find?.dueDate
                        )
                    }, errors)
                }.toMaybe()
            }.toSingle(CheckupExaminationStatusResult(groups.map {
            // This fallback list is built eagerly whenever getStatus runs, even when the
            // interactor path is used.
            CheckupExaminationStatusGroup(
                activityDefinition = it.activityDefinition,
                examinations = it.examinations,
                status = ActivityDefinitionStatus.UNKNOWN,
                dueDate = null
            )
        }, errors = emptyList()))
    }

    /**
     * Flattens the groups in their original order into one list. Only groups with a non-null code
     * are kept, with their examinations dated strictly before now, sorted ascending within each
     * group. Example: dates [March, January, next year] give January, then March. Because of these
     * filters, the error calls below cannot fire.
     */
    internal fun groupsToStatusExaminations(groups: List<CheckupExaminationGroup>): List<CheckupExamination> {
        return groups.asSequence()
            .filter { it.activityDefinition.code != null }
            .map { group ->
                group.examinations.asSequence()
                    .filter {
                        // An examination with a null date is dropped.
                        it.date?.isBefore(ZonedDateTime.now()) ?: false
                    }
                    .sortedBy { it.date }
                    .map { procedure ->
                        CheckupExamination(
                            procedure.date ?: error("'procedure.date' has to be not null."),
                            group.activityDefinition.code
                                ?: error("'activityDefinition.code' has to be not null.")
                        )
                    }.toList()
            }.toList().reduceOrNull { acc, list ->
                acc.toMutableList().also {
                    // reduceOrNull returns null only when there are no groups, which the elvis
                    // operator turns into an empty list.
                    it.addAll(list)
                }
            } ?: emptyList()
    }

    /**
     * Pairs the per-group results with the interactor's errors so that retrieveExaminationStatus
     * can merge them.
     */
    private data class CheckupExaminationStatusResult(
        val examinations: List<CheckupExaminationStatusGroup>,
        val errors: List<EgaError>
    )
}
