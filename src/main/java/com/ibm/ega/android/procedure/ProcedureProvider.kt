package com.ibm.ega.android.procedure

import com.ibm.ega.android.common.EgaFilteringList
import com.ibm.ega.android.common.di.DependencyProvider
import com.ibm.ega.android.communication.CommunicationProvider
import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter
import com.ibm.ega.android.procedure.di.ProcedureComponent
import com.ibm.ega.android.procedure.usecase.EgaCheckupExaminationGroupStatusUseCase
import com.ibm.ega.android.procedure.usecase.EgaCheckupExaminationGroupUseCase
import com.ibm.ega.android.procedure.usecase.EgaCheckupExaminationsByActivityDefinitionUseCase
import com.ibm.ega.android.procedure.usecase.appointment.EgaAddProcedureToAppointmentUseCase
import com.ibm.ega.android.procedure.usecase.appointment.EgaGetAppointmentsFromProceduresUseCase
import com.ibm.ega.android.procedure.usecase.appointment.EgaGetProcedureOfAppointmentUseCase
import com.ibm.ega.android.procedure.usecase.appointment.EgaUpdateAppointmentProcedureUseCase
import com.ibm.ega.android.procedure.usecase.encounter.EgaGetEncountersFromProceduresUseCase
import com.ibm.ega.android.procedure.usecase.encounter.EgaGetProcedureOfEncounterUseCase

/**
 * Provider to get all instances of primary interface classes.
 * Implements [DependencyProvider]
 * @property procedureComponent contains all dependencies.
 */
class ProcedureProvider private constructor(configuration: Configuration) : DependencyProvider {

    /**
     * Configuration object for different manager.
     * @param communicationConfiguration see [CommunicationProvider.Configuration]
     */
    data class Configuration(
        val communicationConfiguration: CommunicationProvider.Configuration
    )

    /**
     * Contains all dependencies for [ProcedureProvider] to be provided.
     */
    private val procedureComponent = ProcedureComponent.create(configuration)


    /**
     * Returns instance of the activity definition interactor
     * @return [EgaFilteringList]
     */
    fun provideActivityDefinitionInteractor(): EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition> =
        procedureComponent.getActivityDefinitionInteractor().get()

    /**
     * Returns instance of [EgaProcedureInteractor]
     * @return [EgaProcedureInteractor]
     */
    fun provideProcedureInteractor(): EgaProcedureInteractor =
        procedureComponent.getProcedureInteractor().get()

    /**
     * Returns instance of [EgaProcedureConsentInteractor]
     * @return [EgaProcedureConsentInteractor]
     */
    fun provideConsentInteractor(): EgaProcedureConsentInteractor =
        procedureComponent.getConsentInteractor().get()

    /**
     * Returns instance of [EgaAddProcedureToAppointmentUseCase]
     * @return [EgaAddProcedureToAppointmentUseCase]
     */
    fun provideGetAddProcedureToAppointmentUseCase(): EgaAddProcedureToAppointmentUseCase =
        procedureComponent.getAddProcedureToAppointmentUseCase().get()

    /**
     * Returns instance of [EgaGetAppointmentsFromProceduresUseCase]
     * @return [EgaGetAppointmentsFromProceduresUseCase]
     */
    fun provideGetAppointmentsFromProceduresUseCase(): EgaGetAppointmentsFromProceduresUseCase =
        procedureComponent.getGetAppointmentsFromProceduresUseCase().get()

    /**
     * Returns instance of [EgaGetProcedureOfAppointmentUseCase]
     * @return [EgaGetProcedureOfAppointmentUseCase]
     */
    fun provideGetProcedureOfAppointmentUseCase(): EgaGetProcedureOfAppointmentUseCase =
        procedureComponent.getGetProcedureOfAppointmentUseCase().get()

    /**
     * Returns instance of [EgaGetProcedureOfEncounterUseCase]
     * @return [EgaGetProcedureOfEncounterUseCase]
     */
    fun provideGetProcedureOfEncounterUseCase(): EgaGetProcedureOfEncounterUseCase =
        procedureComponent.getGetProcedureOfEncounterUseCase().get()

    /**
     * Returns instance of [EgaUpdateAppointmentProcedureUseCase]
     * @return [EgaUpdateAppointmentProcedureUseCase]
     */
    fun provideUpdateAppointmentProcedureUseCase(): EgaUpdateAppointmentProcedureUseCase =
        procedureComponent.getUpdateAppointmentProcedureUseCase().get()

    /**
     * Returns instance of [EgaGetEncountersFromProceduresUseCase]
     * @return [EgaGetEncountersFromProceduresUseCase]
     */
    fun provideGetEncountersFromProceduresUseCase(): EgaGetEncountersFromProceduresUseCase =
        procedureComponent.getGetEncountersFromProceduresUseCase().get()

    /**
     * Returns instance of [EgaCheckupExaminationGroupUseCase]
     * @return [EgaCheckupExaminationGroupUseCase]
     */
    fun provideCheckupExaminationGroupUseCase(): EgaCheckupExaminationGroupUseCase =
        procedureComponent.getCheckupExaminationGroupUseCase().get()

    /**
     * Returns instance of [EgaCheckupExaminationGroupStatusUseCase]
     * @return [EgaCheckupExaminationGroupStatusUseCase]
     */
    fun provideCheckupExaminationGroupStatusUseCase(): EgaCheckupExaminationGroupStatusUseCase =
        procedureComponent.getCheckupExaminationGroupStatusUseCase().get()

    /**
     * Returns instance of [EgaCheckupExaminationsByActivityDefinitionUseCase]
     * @return [EgaCheckupExaminationsByActivityDefinitionUseCase]
     */
    fun provideCheckupExaminationsByActivityDefinitionUseCase(): EgaCheckupExaminationsByActivityDefinitionUseCase =
        procedureComponent.getCheckupExaminationsByActivityDefinitionUseCase().get()

    /**
     * Factory class to get instance from [ProcedureProvider].
     */
    object Factory : DependencyProvider.Factory<Configuration, ProcedureProvider>() {
        // The constructor is private, so this is the only way to build a provider. Each call
        // creates a new provider and therefore a new ProcedureComponent from the given
        // configuration.
        override fun create(configuration: Configuration) = ProcedureProvider(configuration)
    }

}
