/*
 * Obtains an EgaMedicalCaseInteractor from a MedicalCaseProvider through
 * ProviderModule.provideMedicalCaseInteractor. The medical-case provider is resolved only in
 * get(), so constructing this factory never touches it. The static provideMedicalCaseInteractor
 * then calls the module and throws NullPointerException if the module returns null. The interactor
 * has the type of AppointmentRepository's medicalCaseInteractor parameter.
 */
package com.ibm.ega.appointment.di;

import com.ibm.ega.appointment.di.AppointmentModule.ProviderModule;
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor;
import com.ibm.ega.medicalcase.MedicalCaseProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppointmentModule_ProviderModule_ProvideMedicalCaseInteractorFactory implements Factory<EgaMedicalCaseInteractor> {
  private final ProviderModule module;

  private final Provider<MedicalCaseProvider> medicalCaseProvider;

  public AppointmentModule_ProviderModule_ProvideMedicalCaseInteractorFactory(
      ProviderModule module, Provider<MedicalCaseProvider> medicalCaseProvider) {
    this.module = module;
    this.medicalCaseProvider = medicalCaseProvider;
  }

  @Override
  public EgaMedicalCaseInteractor get() {
    // One MedicalCaseProvider is requested per call, and it is passed straight through to the
    // module method.
    return provideMedicalCaseInteractor(module, medicalCaseProvider.get());
  }

  public static AppointmentModule_ProviderModule_ProvideMedicalCaseInteractorFactory create(
      ProviderModule module, Provider<MedicalCaseProvider> medicalCaseProvider) {
    return new AppointmentModule_ProviderModule_ProvideMedicalCaseInteractorFactory(module, medicalCaseProvider);
  }

  public static EgaMedicalCaseInteractor provideMedicalCaseInteractor(ProviderModule instance,
      MedicalCaseProvider medicalCaseProvider) {
    return Preconditions.checkNotNullFromProvides(instance.provideMedicalCaseInteractor(medicalCaseProvider));
  }
}
