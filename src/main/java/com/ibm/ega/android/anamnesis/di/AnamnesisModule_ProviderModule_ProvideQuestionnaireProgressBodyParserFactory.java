/*
 * Supplies the BodyParser for QuestionnaireProgressDTO. get() resolves a CommunicationProvider and
 * passes it, with the stored ProviderModule, to the static provideQuestionnaireProgressBodyParser,
 * which calls the module method. The constructor and create() just record the module and the
 * provider, leaving all resolution to get().
 */
package com.ibm.ega.android.anamnesis.di;

import com.ibm.ega.android.anamnesis.di.AnamnesisModule.ProviderModule;
import com.ibm.ega.android.anamnesis.models.dto.QuestionnaireProgressDTO;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.http.BodyParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnamnesisModule_ProviderModule_ProvideQuestionnaireProgressBodyParserFactory implements Factory<BodyParser<QuestionnaireProgressDTO>> {
  private final ProviderModule module;

  /**
   * Holds the Provider, not the CommunicationProvider itself; resolution waits until get() runs.
   */
  private final Provider<CommunicationProvider> communicationProvider;

  public AnamnesisModule_ProviderModule_ProvideQuestionnaireProgressBodyParserFactory(
      ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public BodyParser<QuestionnaireProgressDTO> get() {
    // Each call resolves a CommunicationProvider and asks the module for a new parser.
    return provideQuestionnaireProgressBodyParser(module, communicationProvider.get());
  }

  public static AnamnesisModule_ProviderModule_ProvideQuestionnaireProgressBodyParserFactory create(
      ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    return new AnamnesisModule_ProviderModule_ProvideQuestionnaireProgressBodyParserFactory(module, communicationProvider);
  }

  public static BodyParser<QuestionnaireProgressDTO> provideQuestionnaireProgressBodyParser(
      ProviderModule instance, CommunicationProvider communicationProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideQuestionnaireProgressBodyParser(communicationProvider));
  }
}
