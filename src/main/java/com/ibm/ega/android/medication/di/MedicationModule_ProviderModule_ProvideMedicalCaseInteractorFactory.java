/*
 * Supplies an EgaMedicalCaseInteractor by passing a resolved MedicalCaseProvider to
 * MedicationModule.ProviderModule.provideMedicalCaseInteractor. Each get() resolves the
 * MedicalCaseProvider first and then calls the module. A null interactor is rejected.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor;
import com.ibm.ega.medicalcase.MedicalCaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideMedicalCaseInteractorFactory
        implements Factory<EgaMedicalCaseInteractor> {
    private final MedicationModule.ProviderModule module;

    /**
     * Usually fed by the MedicalCaseProvider factory in this package, which builds it from the
     * medication configuration. Any Provider of this type is accepted.
     */
    private final Provider<MedicalCaseProvider> medicalCaseProvider;

    public MedicationModule_ProviderModule_ProvideMedicalCaseInteractorFactory(
            MedicationModule.ProviderModule module,
            Provider<MedicalCaseProvider> medicalCaseProvider) {
        this.module = module;
        this.medicalCaseProvider = medicalCaseProvider;
    }

    @Override
    public EgaMedicalCaseInteractor get() {
        return provideMedicalCaseInteractor(module, medicalCaseProvider.get());
    }

    public static MedicationModule_ProviderModule_ProvideMedicalCaseInteractorFactory create(
            MedicationModule.ProviderModule module,
            Provider<MedicalCaseProvider> medicalCaseProvider) {
        return new MedicationModule_ProviderModule_ProvideMedicalCaseInteractorFactory(
                module, medicalCaseProvider);
    }

    /**
     * Lets a caller that already holds a MedicalCaseProvider get the interactor directly. A null
     * from the module throws NullPointerException through checkNotNullFromProvides.
     */
    public static EgaMedicalCaseInteractor provideMedicalCaseInteractor(
            MedicationModule.ProviderModule instance,
            MedicalCaseProvider medicalCaseProvider) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideMedicalCaseInteractor(medicalCaseProvider));
    }
}
