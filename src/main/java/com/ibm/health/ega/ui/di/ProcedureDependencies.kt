/*
 * Builds the procedure and checkup objects the UI needs, either by asking a ProcedureProvider for
 * library-supplied interactors and use cases or by assembling app-side use cases from those
 * pieces. Every provider-backed accessor goes through provider(), which builds a fresh
 * configuration from the shared graph's communication settings and passes it to
 * ProcedureProvider.Factory.get. App-side use cases are built anew on each call by combining
 * provider results with mappers and with dependencies reached through getEgaDeps(). The class
 * holds no state of its own, so its accessors can be called in any order.
 */
package com.ibm.health.ega.ui.di

import com.ibm.ega.android.common.EgaFilteringList
import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter
import com.ibm.ega.android.procedure.EgaProcedureConsentInteractor
import com.ibm.ega.android.procedure.EgaProcedureInteractor
import com.ibm.ega.android.procedure.ProcedureProvider
import com.ibm.ega.android.procedure.usecase.EgaCheckupExaminationGroupStatusUseCase
import com.ibm.ega.android.procedure.usecase.EgaCheckupExaminationGroupUseCase
import com.ibm.ega.android.procedure.usecase.appointment.EgaAddProcedureToAppointmentUseCase
import com.ibm.ega.android.procedure.usecase.appointment.EgaGetAppointmentsFromProceduresUseCase
import com.ibm.ega.android.procedure.usecase.appointment.EgaGetProcedureOfAppointmentUseCase
import com.ibm.ega.android.procedure.usecase.appointment.EgaUpdateAppointmentProcedureUseCase
import com.ibm.ega.android.procedure.usecase.encounter.EgaGetEncountersFromProceduresUseCase
import com.ibm.ega.android.procedure.usecase.encounter.EgaGetProcedureOfEncounterUseCase
import com.ibm.health.ega.ui.checkup.CheckupEntity
import com.ibm.health.ega.ui.checkup.detail.presentation.CheckupCalendarPresentationMapper
import com.ibm.health.ega.ui.checkup.detail.presentation.CheckupDetailPresentationMapper
import com.ibm.health.ega.ui.checkup.detail.usecase.DeleteCheckupUseCase
import com.ibm.health.ega.ui.checkup.detail.usecase.GetEncounterProcedureUseCase
import com.ibm.health.ega.ui.checkup.group.presentation.CheckupGroupPresentationMapper
import com.ibm.health.ega.ui.checkup.group.usecase.GetGroupedCheckupsUseCase
import com.ibm.health.ega.ui.checkup.group.usecase.SaveAsCheckupEntityUseCase
import com.ibm.health.ega.ui.checkup.usecase.DeleteImportedCheckupUseCase
import com.ibm.health.ega.ui.checkup.usecase.DeleteManualCheckupUseCase
import com.ibm.health.ega.ui.common.persistence.EntityStore

class ProcedureDependencies {

    fun interactor(): EgaProcedureInteractor {
        return provider().provideProcedureInteractor()
    }

    fun activityDefinitionInteractor(): EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition> {
        return provider().provideActivityDefinitionInteractor()
    }

    fun getAddProcedureToAppointmentUseCase(): EgaAddProcedureToAppointmentUseCase {
        return provider().provideGetAddProcedureToAppointmentUseCase()
    }

    fun getProcedureOfAppointmentUseCase(): EgaGetProcedureOfAppointmentUseCase {
        return provider().provideGetProcedureOfAppointmentUseCase()
    }


    fun updateAppointmentProcedureUseCase(): EgaUpdateAppointmentProcedureUseCase {
        return provider().provideUpdateAppointmentProcedureUseCase()
    }

    /**
     * Each call builds a new GetGroupedCheckupsUseCase. groupName goes both to the use case and to
     * its presentation mapper, so the two always see the same group, while a null groupCode is
     * passed through unchanged. The user profile interactor comes from the profile dependencies in
     * the shared graph, not from this class's provider.
     */
    fun getGroupedCheckupsUseCase(groupName: String, groupCode: String?): GetGroupedCheckupsUseCase {
        return GetGroupedCheckupsUseCase(
            groupName,
            groupCode,
            checkupExaminationGroupStatusUseCase(),
            getEgaDeps().profile.userProfileInteractor(),
            checkupGroupPresentationMapper(groupName),
            consentInteractor(),
            appointmentsFromProceduresUseCase(),
            encountersFromProceduresUseCase(),
            checkupExaminationGroupUseCase()
        )
    }

    fun consentInteractor(): EgaProcedureConsentInteractor {
        return provider().provideConsentInteractor()
    }

    fun checkupExaminationGroupStatusUseCase(): EgaCheckupExaminationGroupStatusUseCase {
        return provider().provideCheckupExaminationGroupStatusUseCase()
    }

    fun checkupExaminationGroupUseCase(): EgaCheckupExaminationGroupUseCase {
        return provider().provideCheckupExaminationGroupUseCase()
    }

    private fun appointmentsFromProceduresUseCase(): EgaGetAppointmentsFromProceduresUseCase {
        return provider().provideGetAppointmentsFromProceduresUseCase()
    }

    private fun encountersFromProceduresUseCase(): EgaGetEncountersFromProceduresUseCase {
        return provider().provideGetEncountersFromProceduresUseCase()
    }

    /**
     * Returns a new mapper bound to groupName on each call; getGroupedCheckupsUseCase is its only
     * caller here.
     */
    private fun checkupGroupPresentationMapper(groupName: String): CheckupGroupPresentationMapper {
        return CheckupGroupPresentationMapper(groupName)
    }

    /**
     * The store handed to the use case is read through the procedure dependencies of the shared
     * graph rather than by calling this instance's store() directly.
     */
    fun saveAsCheckupEntityUseCase(): SaveAsCheckupEntityUseCase {
        return SaveAsCheckupEntityUseCase(getEgaDeps().procedure.store())
    }

    /**
     * Looks up the checkup entity store in the shared graph's temporary master store, keyed by the
     * CheckupEntity class.
     */
    fun store(): EntityStore<CheckupEntity> =
        getEgaDeps().temporaryMasterStore.getEntityStore(CheckupEntity::class.java)

    /**
     * Passes the appointment-side lookup, the encounter-side lookup, a new detail mapper and a new
     * calendar mapper, in that constructor order.
     */
    fun getEncounterProcedureUseCase(): GetEncounterProcedureUseCase {
        return GetEncounterProcedureUseCase(
            getProcedureOfAppointmentUseCase(),
            getProcedureOfEncounterUseCase(),
            checkupDetailPresentationMapper(),
            checkupCalendarPresentationMapper()
        )
    }

    private fun getProcedureOfEncounterUseCase(): EgaGetProcedureOfEncounterUseCase {
        return provider().provideGetProcedureOfEncounterUseCase()
    }

    private fun checkupCalendarPresentationMapper() = CheckupCalendarPresentationMapper()

    private fun checkupDetailPresentationMapper() = CheckupDetailPresentationMapper()

    /**
     * Each call creates new imported-checkup and manual-checkup delete use cases and passes them
     * by name into one DeleteCheckupUseCase.
     */
    fun deleteCheckupUseCase() = DeleteCheckupUseCase(
        deleteImportedCheckupUseCase = deleteImportedCheckupUseCase(),
        deleteManualCheckupUseCase = deleteManualCheckupUseCase()
    )

    /**
     * The manual variant uses the appointment interactor, the timeline delete use case and the
     * procedure interactor, all taken from the shared graph.
     */
    private fun deleteManualCheckupUseCase() = DeleteManualCheckupUseCase(
        appointmentInteractor = getEgaDeps().appointment.interactor(),
        deleteTimelineItemUseCase = getEgaDeps().timeline.deleteTimelineItemUseCase(),
        procedureInteractor = getEgaDeps().procedure.interactor()
    )

    /**
     * The imported variant uses the encounter interactor, the procedure interactor and the checkup
     * notification use case, all taken from the shared graph.
     */
    private fun deleteImportedCheckupUseCase() = DeleteImportedCheckupUseCase(
        encounterInteractor = getEgaDeps().encounter.interactor(),
        procedureInteractor = getEgaDeps().procedure.interactor(),
        checkupNotificationUseCase = getEgaDeps().notification.checkupNotificationUseCase()
    )

    private fun configuration() = ProcedureProvider.Configuration(getEgaDeps().communication.communicationProviderConfig())
    /**
     * Internal, so other code in the module can reach the provider; a new configuration is built
     * for every request.
     */
    internal fun provider(): ProcedureProvider = ProcedureProvider.Factory.get(configuration())
}
