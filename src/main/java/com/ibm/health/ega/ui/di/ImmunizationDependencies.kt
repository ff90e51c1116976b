/*
 * Builds the immunization feature's objects from an ImmunizationProvider made on demand from the
 * communication config on egaDeps. The interactor and the group, status group, consent, reason
 * code and vaccine code accessors each go through provider() on every call. The entry flow uses
 * two entity stores from egaDeps.temporaryMasterStore, looked up by the ImmunizationDataEntity and
 * ImmunizationVaccineCodeEntity classes. The save-as and save-or-update use cases are both handed
 * the data store, and mappers are created new for each use case.
 */
package com.ibm.health.ega.ui.di

import com.ibm.ega.immunization.EgaImmunizationConsentInteractor
import com.ibm.ega.immunization.ImmunizationProvider
import com.ibm.health.ega.ui.immunization.detail.presentation.ImmunizationCalendarPresentationMapper
import com.ibm.health.ega.ui.immunization.detail.presentation.ImmunizationDetailPresentationMapper
import com.ibm.health.ega.ui.immunization.detail.usecase.DeleteImmunizationUseCase
import com.ibm.health.ega.ui.immunization.detail.usecase.GetImmunizationDetailPresentationUseCase
import com.ibm.health.ega.ui.immunization.detail.usecase.SaveAsImmunizationDataEntityUseCase
import com.ibm.health.ega.ui.immunization.entryflow.ImmunizationDataEntity
import com.ibm.health.ega.ui.immunization.entryflow.ImmunizationDataEntityMapper
import com.ibm.health.ega.ui.immunization.entryflow.optionals.SaveOrUpdateImmunizationUseCase
import com.ibm.health.ega.ui.immunization.entryflow.vaccine.ImmunizationVaccineCodeEntity

internal class ImmunizationDependencies {


    private fun configuration(): ImmunizationProvider.Configuration {
        return ImmunizationProvider.Configuration(
            egaDeps.communication.communicationProviderConfig()
        )
    }

    /**
     * It is internal rather than private, so other code in the module can reach the provider
     * directly, and each call builds a fresh configuration.
     */
    internal fun provider() = ImmunizationProvider.Factory.get(configuration())

    fun interactor() = provider().provideImmunizationInteractor()

    fun groupUseCase() = provider().provideImmunizationGroupUseCase()
    fun statusGroupUseCase() = provider().provideImmunizationStatusGroupUseCase()
    fun consentInteractor(): EgaImmunizationConsentInteractor {
        return provider().provideConsentInteractor()
    }

    /**
     * The store is looked up by class on each call, and both the save-as and the save-or-update
     * use cases get whatever egaDeps returns for ImmunizationDataEntity.
     */
    fun immunizationDataStore() =
        egaDeps.temporaryMasterStore.getEntityStore(ImmunizationDataEntity::class.java)

    fun reasonCodeInteractor() = provider().provideReasonCodeInteractor()

    /**
     * Arguments are positional, so their order must follow the constructor: interactor, paginating
     * timeline interactor, data store, then notification use case.
     */
    fun saveOrUpdateImmunizationUseCase() = SaveOrUpdateImmunizationUseCase(
        interactor(),
        egaDeps.timeline.paginatingTimelineInteractor(),
        immunizationDataStore(),
        egaDeps.notification.immunizationNotificationUseCase()
    )

    /**
     * The detail use case gets a new detail mapper and a new calendar mapper alongside the
     * interactor, in that order.
     */
    fun getImmunizationDetailPresentationUseCase() =
        GetImmunizationDetailPresentationUseCase(
            interactor(),
            detailPresentationMapper(),
            calendarPresentationMapper()
        )

    fun saveAsImmunizationDataEntityUseCase() = SaveAsImmunizationDataEntityUseCase(
        immunizationDataStore(),
        dataEntityMapper()
    )

    /**
     * Deletion takes the timeline's delete use case as well as the immunization interactor.
     */
    fun deleteImmunizationUseCase() = DeleteImmunizationUseCase(
        interactor(),
        egaDeps.timeline.deleteTimelineItemUseCase()
    )

    private fun dataEntityMapper() = ImmunizationDataEntityMapper()

    private fun detailPresentationMapper() =
        ImmunizationDetailPresentationMapper()

    private fun calendarPresentationMapper() =
        ImmunizationCalendarPresentationMapper()

    fun immunizationVaccineCodeStore() =
        egaDeps.temporaryMasterStore.getEntityStore(ImmunizationVaccineCodeEntity::class.java)

    fun vaccineCodeInteractor() = provider().provideVaccineCodeInteractor()
}
