/*
 * Produces the DocumentProvider for Dagger from the configuration, delegating construction to
 * ProviderModule.provideDocumentProvider. The component passes in the same configuration provider
 * that the medication provider uses and wraps this factory in DoubleCheck, so only the first get()
 * per component reaches this code.
 */
package com.ibm.ega.medicationplanxml.di;

import com.ibm.ega.document.DocumentProvider;
import com.ibm.ega.medicationplanxml.MedicationPlanXMLProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationPlanXMLModule_ProviderModule_ProvideDocumentProviderFactory implements Factory<DocumentProvider> {
  private final MedicationPlanXMLModule.ProviderModule module;

  private final Provider<MedicationPlanXMLProvider.Configuration> configurationProvider;

  public MedicationPlanXMLModule_ProviderModule_ProvideDocumentProviderFactory(
      MedicationPlanXMLModule.ProviderModule module,
      Provider<MedicationPlanXMLProvider.Configuration> configurationProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public DocumentProvider get() {
    // Resolves the configuration on each call; with the component's InstanceFactory, this is
    // always the object given to the builder.
    return provideDocumentProvider(module, configurationProvider.get());
  }

  public static MedicationPlanXMLModule_ProviderModule_ProvideDocumentProviderFactory create(
      MedicationPlanXMLModule.ProviderModule module,
      Provider<MedicationPlanXMLProvider.Configuration> configurationProvider) {
    return new MedicationPlanXMLModule_ProviderModule_ProvideDocumentProviderFactory(module, configurationProvider);
  }

  public static DocumentProvider provideDocumentProvider(
      MedicationPlanXMLModule.ProviderModule module,
      MedicationPlanXMLProvider.Configuration configuration) {
    // Throws NullPointerException if the module returns null, so a misconfigured module fails at
    // first use.
    return Preconditions.checkNotNullFromProvides(module.provideDocumentProvider(configuration));
  }
}
