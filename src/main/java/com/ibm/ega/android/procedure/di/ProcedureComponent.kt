/*
 * Dagger component that exposes the procedure feature's interactors and use cases, with
 * ProcedureModule and its nested modules supplying every binding. The only outside input is the
 * ProcedureProvider.Configuration bound through the builder, and the module's providers derive
 * URLs, network clients and the encounter and appointment providers from it. Each accessor returns
 * a dagger.Lazy, so nothing behind it is built until get() is first called. From then on,
 * @Singleton bindings live as long as this component instance.
 */
package com.ibm.ega.android.procedure.di

import com.ibm.ega.android.common.EgaFilteringList
import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter
import com.ibm.ega.android.procedure.EgaProcedureConsentInteractor
import com.ibm.ega.android.procedure.EgaProcedureInteractor
import com.ibm.ega.android.procedure.ProcedureProvider
import com.ibm.ega.android.procedure.usecase.EgaCheckupExaminationGroupStatusUseCase
import com.ibm.ega.android.procedure.usecase.EgaCheckupExaminationGroupUseCase
import com.ibm.ega.android.procedure.usecase.EgaCheckupExaminationsByActivityDefinitionUseCase
import com.ibm.ega.android.procedure.usecase.appointment.EgaAddProcedureToAppointmentUseCase
import com.ibm.ega.android.procedure.usecase.appointment.EgaGetAppointmentsFromProceduresUseCase
import com.ibm.ega.android.procedure.usecase.appointment.EgaGetProcedureOfAppointmentUseCase
import com.ibm.ega.android.procedure.usecase.appointment.EgaUpdateAppointmentProcedureUseCase
import com.ibm.ega.android.procedure.usecase.encounter.EgaGetEncountersFromProceduresUseCase
import com.ibm.ega.android.procedure.usecase.encounter.EgaGetProcedureOfEncounterUseCase
import dagger.BindsInstance
import dagger.Component
import dagger.Lazy
import javax.inject.Singleton

@Component(modules = [ProcedureModule::class])
@Singleton
interface ProcedureComponent {

    @dagger.Component.Builder
    interface ProcedureComponentBuilder {
        @BindsInstance
        fun configuration(configuration: ProcedureProvider.Configuration): ProcedureComponentBuilder

        fun build(): ProcedureComponent
    }

    /**
     * A given Lazy builds its object on the first get() and returns that same object on later
     * calls.
     */
    fun getProcedureInteractor(): Lazy<EgaProcedureInteractor>

    fun getActivityDefinitionInteractor(): Lazy<EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition>>

    fun getConsentInteractor(): Lazy<EgaProcedureConsentInteractor>

    fun getGetProcedureOfAppointmentUseCase(): Lazy<EgaGetProcedureOfAppointmentUseCase>

    fun getGetProcedureOfEncounterUseCase(): Lazy<EgaGetProcedureOfEncounterUseCase>

    fun getGetAppointmentsFromProceduresUseCase(): Lazy<EgaGetAppointmentsFromProceduresUseCase>

    fun getGetEncountersFromProceduresUseCase(): Lazy<EgaGetEncountersFromProceduresUseCase>

    fun getAddProcedureToAppointmentUseCase(): Lazy<EgaAddProcedureToAppointmentUseCase>

    fun getUpdateAppointmentProcedureUseCase(): Lazy<EgaUpdateAppointmentProcedureUseCase>

    fun getCheckupExaminationsByActivityDefinitionUseCase(): Lazy<EgaCheckupExaminationsByActivityDefinitionUseCase>

    fun getCheckupExaminationGroupUseCase(): Lazy<EgaCheckupExaminationGroupUseCase>

    fun getCheckupExaminationGroupStatusUseCase(): Lazy<EgaCheckupExaminationGroupStatusUseCase>

    companion object {
        // Each call creates a separate graph, so two components made from the same configuration
        // share no @Singleton instances.
        fun create(configuration: ProcedureProvider.Configuration): ProcedureComponent =
            DaggerProcedureComponent
                .builder()
                .configuration(configuration)
                .build()
    }
}
