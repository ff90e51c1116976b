/*
 * Groups checkup procedures under the activity definitions they reference. Both overloads pass an
 * activity-definition query into listCheckups. listCheckups zips that query with checkup-category
 * procedures from a refresh and with the error side of the procedure list. Definitions flagged as
 * recommended become their own groups, and the other definitions form ordinary groups. Checkup
 * procedures that match no definition are then bucketed by their first definition reference.
 */
package com.ibm.ega.android.procedure.usecase

import com.ibm.ega.android.common.EgaFilteringList
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.common.types.sequenceLeft
import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter
import com.ibm.ega.android.procedure.EgaProcedureInteractor
import com.ibm.ega.android.procedure.models.item.CheckupExaminationGroupItem
import com.ibm.ega.android.procedure.models.item.GroupedCheckupExaminations
import com.ibm.ega.android.procedure.models.item.GroupedCheckupExaminationsItem
import com.ibm.ega.android.procedure.models.item.Procedure
import io.reactivex.Single
import javax.inject.Inject

/**
 * Fetches activity definitions and groups checkup procedures by them.
 * Only procedures with a category coding of code "CHECKUP" and system "http://hl7.org/fhir/v2/0276" are grouped.
 */
class CheckupExaminationGroupUseCase @Inject constructor(
    private val procedureInteractor: EgaProcedureInteractor,
    private val activityDefinitionInteractor: EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition>
) : EgaCheckupExaminationGroupUseCase {
    override fun list(filter: ActivityDefinitionFilter): Single<GroupedCheckupExaminations> {
        return listCheckups(activityDefinitionInteractor.list(filter))
    }

    /**
     * This overload differs from the filtered one only in the unfiltered activity-definition query
     * it hands to listCheckups.
     */
    override fun list(): Single<GroupedCheckupExaminations> {
        return listCheckups(activityDefinitionInteractor.list())
    }

    /**
     * Single.zip emits once all three sources succeed, and fails if any one fails. refresh()
     * supplies the procedures to group. The separate list() call supplies only the errors passed
     * into the result.
     */
    private fun listCheckups(activityDefinitionSource: Single<List<ActivityDefinition>>): Single<GroupedCheckupExaminations> {
        return Single.zip(
            activityDefinitionSource,
            procedureInteractor.refresh().map { it.sequence() }.map { listOfProcedure ->
                listOfProcedure.filter {
                    // A missing category or coding list counts as empty, so the procedure is
                    // dropped. The system and the code must both match on the same coding.
                    it.category?.coding.orEmpty().any { codingItem ->
                        codingItem.system == "http://hl7.org/fhir/v2/0276" && codingItem.code == "CHECKUP"
                    }
                }
            },
            procedureInteractor.list().map { it.sequenceLeft() }
        ) { activityDefinitions, procedures, errors ->
            val recommendedActivityDefinitions: List<ActivityDefinition> = activityDefinitions.filter {
                // A definition is recommended only when an extension with this url has
                // valueBoolean true; a null valueBoolean counts as false.
                it.extension.orEmpty().any { extItem ->
                    extItem.url == "http://fhir.ega.de/StructureDefinition/activitydefinition-recommendedcheckup-en" &&
                            extItem.valueBoolean ?: false
                }
            }

            val recommendedGroups = recommendedActivityDefinitions.mapToCheckupExaminationGroups(procedures)
            // Set subtraction removes by equality, so any copy of a recommended definition is also
            // left out of the ordinary groups.
            val activityDefinitionGroups = (activityDefinitions - recommendedActivityDefinitions.toSet())
                .mapToCheckupExaminationGroups(procedures)

            val groupedCheckupExaminations = recommendedGroups + activityDefinitionGroups
            // Procedures already placed in a group are removed. For example, a procedure whose
            // first definition url matches no fetched definition gets a group keyed by that
            // reference. A procedure with no definitions falls under
            // ActivityDefinition.createEmpty().
            val examinationsWithoutGroup = (procedures - groupedCheckupExaminations.flatMap { it.examinations }.toSet())
                .groupBy { it.definition.firstOrNull() }
                .map { (activityDefinition, groupedExaminations) ->
                    CheckupExaminationGroupItem(
                        activityDefinition ?: ActivityDefinition.createEmpty(),
                        groupedExaminations
                    )
                }

            // Leftover groups follow the ordinary groups in the second list, after all
            // definition-backed groups.
            GroupedCheckupExaminationsItem(
                recommendedGroups,
                activityDefinitionGroups + examinationsWithoutGroup,
                errors
            )
        }
    }

    private fun List<ActivityDefinition>.mapToCheckupExaminationGroups(procedures: List<Procedure>) =
        map { activityDefinition ->
            CheckupExaminationGroupItem(
                activityDefinition,
                procedures.filter {
                    // A definition with a null url matches nothing and yields an empty group. A
                    // procedure referencing several fetched urls appears in each matching group.
                    it.definition.any { def ->
                        def.url == activityDefinition.url && activityDefinition.url != null
                    }
                }
            )
        }
}
