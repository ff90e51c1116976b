/*
 * Supplies a BodyParser for QuestionnaireResponseResourceDTO to the dependency graph by passing a
 * CommunicationProvider to the matching ProviderModule method. The component gets one factory
 * through create(). Each get() then pulls a CommunicationProvider from the injected Provider and
 * delegates to the static method, which can also be called without a factory instance. A null
 * result from the module is rejected rather than handed to consumers.
 */
package com.ibm.ega.android.anamnesis.di;

import com.ibm.ega.android.anamnesis.di.AnamnesisModule.ProviderModule;
import com.ibm.ega.android.anamnesis.models.dto.QuestionnaireResponseResourceDTO;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.http.BodyParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnamnesisModule_ProviderModule_ProvideQuestionnaireResponseResourceBodyParserFactory
    implements Factory<BodyParser<QuestionnaireResponseResourceDTO>> {
  private final ProviderModule module;

  /**
   * Read on each get() rather than at construction, so this provider's own scoping decides whether
   * the same CommunicationProvider is reused.
   */
  private final Provider<CommunicationProvider> communicationProvider;

  public AnamnesisModule_ProviderModule_ProvideQuestionnaireResponseResourceBodyParserFactory(
      ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public BodyParser<QuestionnaireResponseResourceDTO> get() {
    return provideQuestionnaireResponseResourceBodyParser(module, communicationProvider.get());
  }

  public static AnamnesisModule_ProviderModule_ProvideQuestionnaireResponseResourceBodyParserFactory
      create(ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    return new AnamnesisModule_ProviderModule_ProvideQuestionnaireResponseResourceBodyParserFactory(
        module, communicationProvider);
  }

  public static BodyParser<QuestionnaireResponseResourceDTO>
      provideQuestionnaireResponseResourceBodyParser(
          ProviderModule instance, CommunicationProvider communicationProvider) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // consumer never receives a null parser.
    return Preconditions.checkNotNullFromProvides(
        instance.provideQuestionnaireResponseResourceBodyParser(communicationProvider));
  }
}
