/*
 * Builds the list of checkup presentations for one named checkup group. execute refreshes the user
 * profiles, checks consent, and loads either status-aware groups (consent granted) or plain
 * groups. It picks the group matching groupName and groupCode and sorts its examinations newest
 * first. It then loads appointments and encounters for them in parallel and maps both to
 * presentations. Along the way it records the matched group's status, definition, due date and
 * consent flag in public read-only properties, so callers should read those after the returned
 * Single succeeds.
 */
package com.ibm.health.ega.ui.checkup.group.usecase

import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.ActivityDefinitionStatus
import com.ibm.ega.android.communication.models.items.ConsentStatus
import com.ibm.ega.android.procedure.EgaProcedureConsentInteractor
import com.ibm.ega.android.procedure.models.item.AppointmentProcedure
import com.ibm.ega.android.procedure.models.item.CheckupExaminationGroup
import com.ibm.ega.android.procedure.models.item.CheckupExaminationStatusGroup
import com.ibm.ega.android.procedure.models.item.EncounterProcedure
import com.ibm.ega.android.procedure.models.item.GroupedCheckupExaminations
import com.ibm.ega.android.procedure.models.item.GroupedCheckupStatusExaminations
import com.ibm.ega.android.procedure.usecase.EgaCheckupExaminationGroupStatusUseCase
import com.ibm.ega.android.procedure.usecase.EgaCheckupExaminationGroupUseCase
import com.ibm.ega.android.procedure.usecase.appointment.EgaGetAppointmentsFromProceduresUseCase
import com.ibm.ega.android.procedure.usecase.encounter.EgaGetEncountersFromProceduresUseCase
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.health.ega.ui.checkup.group.presentation.CheckupGroupPresentationMapper
import com.ibm.health.ega.ui.checkup.group.presentation.CheckupPresentation
import com.ibm.health.ega.ui.immunization.UserProfileHelper

import io.reactivex.Single
import io.reactivex.functions.BiFunction

import java.time.LocalDate

class GetGroupedCheckupsUseCase(
    private val groupName: String,
    private val groupCode: String?,
    private val checkupExaminationStatusGroupUseCase: EgaCheckupExaminationGroupStatusUseCase,
    private val userProfileInteractor: EgaUserProfileInteractor,
    private val presentationMapper: CheckupGroupPresentationMapper,
    private val consentInteractor: EgaProcedureConsentInteractor,
    private val getAppointmentsFromProceduresUseCase: EgaGetAppointmentsFromProceduresUseCase,
    private val getEncountersFromProceduresUseCase: EgaGetEncountersFromProceduresUseCase,
    private val checkupExaminationGroupUseCase: EgaCheckupExaminationGroupUseCase
) {

    /**
     * These three are written only by mapToGroupedCheckupsFrom, and only when the loaded result
     * and the matched group both carry status data; they are never reset to null.
     */
    var groupStatus: ActivityDefinitionStatus? = null
        private set
    var groupDefinition: ActivityDefinition? = null
        private set
    var dueDate: LocalDate? = null
        private set
    /**
     * The annotation gives Java callers the getter name isConsentGranted. The value becomes true
     * only when consent is granted and a filter can be built from the first user profile.
     */
    @get:JvmName("isConsentGranted")
    var consentGranted: Boolean = false
        private set

    /**
     * Each subscription reruns the whole chain, so the properties above are rewritten on every
     * run.
     */
    fun execute(): Single<List<CheckupPresentation>> {
        // Get user profile
        return userProfileInteractor.refresh().map { it.sequence() }
            // Get grouped procedures based on existing filters and consent
            .flatMap { userProfiles ->
                consentInteractor.getConsent()
                    .flatMap { consent ->
                        if (consent == ConsentStatus.GRANTED) {  // Fetch the status groups for the first userProfile
                            // first() throws on an empty profile list, and RxJava turns that into
                            // an error of the returned Single. A null filter falls back to empty
                            // status groups and leaves consentGranted unchanged.
                            UserProfileHelper.createActivityDefinitionFilter(userProfiles.first())
                                ?.also { consentGranted = true }
                                ?.let(checkupExaminationStatusGroupUseCase::list)
                                ?: Single.just(
                                    GroupedCheckupStatusExaminations(
                                        emptyList(),
                                        emptyList(),
                                        emptyList()
                                    )
                                )
                        } else {
                            // Without consent, plain groups are loaded; they carry no status, so
                            // groupStatus, groupDefinition and dueDate are not updated.
                            checkupExaminationGroupUseCase.list()
                        }
                    }
            }
            // Take only the checkupExaminations of the group matching the activityDefinition name and code
            .map {
                // If no group matches the name and code, the examination list is empty.
                mapToGroupedCheckupsFrom(it)?.examinations ?: emptyList()
            }
            // Sort all checkupExaminations
            .map { it.sortedByDescending { it.date } }
            // Map appointments and encounters to presentations
            .flatMap { checkupExaminations ->
                val appointments =
                    getAppointmentsFromProceduresUseCase.get(checkupExaminations)
                // Both use cases receive the same date-sorted examination list.
                val encounters =
                    getEncountersFromProceduresUseCase.getEncounterFromProcedure(
                        checkupExaminations
                    )
                // zip waits for both Singles and fails if either fails. In the output, all
                // appointment presentations come before all encounter presentations.
                Single.zip(appointments, encounters,
                    BiFunction { appointmentProcedureList: List<AppointmentProcedure>, encounterProcedureList: List<EncounterProcedure> ->
                        listOf(
                            appointmentProcedureList.map(
                                presentationMapper::toCheckupPresentation
                            ),
                            encounterProcedureList.map(
                                presentationMapper::toCheckupPresentation
                            )
                        ).flatten()
                    })
            }
    }

    /**
     * This is a map step with a side effect: it returns the matched group and also copies its
     * status data into the properties.
     */
    private fun mapToGroupedCheckupsFrom(groupResult: GroupedCheckupExaminations): CheckupExaminationGroup? {
        return groupResult.getGroupedCheckupsFilteredBy(groupName, groupCode)
            .also { result ->
                // Remember status, definition and due date of the matched status group
                (groupResult as? GroupedCheckupStatusExaminations)?.let {
                    (result as? CheckupExaminationStatusGroup)?.let { group ->
                        groupStatus = group.status
                        groupDefinition = group.activityDefinition
                        dueDate = group.dueDate
                    }
                }
            }
    }

    /**
     * Recommended groups are searched before further groups, and the first match wins. Titles must
     * be exactly equal. A null groupCode matches only groups whose first coding code is null or
     * missing; for example, a group whose code has no codings matches groupCode null.
     */
    private fun GroupedCheckupExaminations.getGroupedCheckupsFilteredBy(
        groupName: String,
        groupCode: String?
    ): CheckupExaminationGroup? {
        return (this.recommendedExaminations + this.furtherExaminations)
            .find {
                it.activityDefinition.title == groupName &&
                        it.activityDefinition.code?.coding?.firstOrNull()?.code == groupCode
            }
    }
}
