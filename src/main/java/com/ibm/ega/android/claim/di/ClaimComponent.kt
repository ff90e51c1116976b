/*
 * Dagger singleton component that builds the claim interactors and the hospital detail use case
 * from one ClaimProvider.Configuration. The configuration is bound as an instance through the
 * builder, so modules in ClaimModule can inject it directly. Each entry is exposed as a Lazy, so a
 * graph is only built on the first get() call. Callers start from create(), which runs the
 * generated builder.
 */
package com.ibm.ega.android.claim.di

import com.ibm.ega.android.claim.ClaimProvider
import com.ibm.ega.android.claim.EgaAmbulantClaimInteractor
import com.ibm.ega.android.claim.EgaDentalClaimInteractor
import com.ibm.ega.android.claim.EgaHospitalClaimInteractor
import com.ibm.ega.android.claim.EgaMedicationClaimInteractor
import com.ibm.ega.android.claim.models.items.AmbulantDiagnosesPerQuarter
import com.ibm.ega.android.claim.usecase.EgaGetHospitalDetailUseCase
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable

import dagger.BindsInstance
import dagger.Component
import dagger.Lazy

import javax.inject.Singleton

/**
 * Internal store component representation. Usage example:
 *
 *
 *     ClaimComponent.create(configuration)
 *        .hospitalClaimInteractor
 *        .get()
 *
 * @suppress
 */
@Component(modules = [ClaimModule::class])
@Singleton
internal interface ClaimComponent {

    /**
     * The configuration is a required bound instance. The generated build() throws if
     * configuration() was not called first.
     */
    @Component.Builder
    interface ClaimComponentBuilder {
        @BindsInstance
        fun configuration(configuration: ClaimProvider.Configuration): ClaimComponentBuilder

        fun build(): ClaimComponent
    }

    /**
     * A given Lazy returns the same instance on every get() after the first.
     */
    val ambulantClaimInteractor: Lazy<EgaAmbulantClaimInteractor>

    val ambulantDiagnosesInteractor: Lazy<Listable<AmbulantDiagnosesPerQuarter, EgaError>>

    val dentalClaimInteractor: Lazy<EgaDentalClaimInteractor>

    val hospitalClaimInteractor: Lazy<EgaHospitalClaimInteractor>

    val medicationClaimInteractor: Lazy<EgaMedicationClaimInteractor>

    val getHospitalDetailUseCase: Lazy<EgaGetHospitalDetailUseCase>

    /**
     * DaggerClaimComponent is generated by Dagger from this interface and its builder.
     */
    companion object {
        /**
         * Creates [ClaimComponent] with passed [configuration].
         */
        fun create(configuration: ClaimProvider.Configuration): ClaimComponent =
            DaggerClaimComponent
                .builder()
                .configuration(configuration)
                .build()
    }
}
