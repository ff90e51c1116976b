/*
 * Supplies the BodyParser for QuestionnaireDTO by resolving a CommunicationProvider and passing it
 * to provideQuestionnaireBodyParser on the stored ProviderModule. The work happens in get();
 * create() and the constructor only store references. The static method can be called directly
 * with a ready CommunicationProvider.
 */
package com.ibm.ega.android.anamnesis.di;

import com.ibm.ega.android.anamnesis.di.AnamnesisModule.ProviderModule;
import com.ibm.ega.android.anamnesis.models.dto.QuestionnaireDTO;
import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.http.BodyParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AnamnesisModule_ProviderModule_ProvideQuestionnaireBodyParserFactory implements Factory<BodyParser<QuestionnaireDTO>> {
  private final ProviderModule module;

  /**
   * Despite its name, this field is a Provider; the CommunicationProvider itself is obtained only
   * inside get().
   */
  private final Provider<CommunicationProvider> communicationProvider;

  public AnamnesisModule_ProviderModule_ProvideQuestionnaireBodyParserFactory(ProviderModule module,
      Provider<CommunicationProvider> communicationProvider) {
    this.module = module;
    this.communicationProvider = communicationProvider;
  }

  @Override
  public BodyParser<QuestionnaireDTO> get() {
    return provideQuestionnaireBodyParser(module, communicationProvider.get());
  }

  public static AnamnesisModule_ProviderModule_ProvideQuestionnaireBodyParserFactory create(
      ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
    return new AnamnesisModule_ProviderModule_ProvideQuestionnaireBodyParserFactory(module, communicationProvider);
  }

  public static BodyParser<QuestionnaireDTO> provideQuestionnaireBodyParser(ProviderModule instance,
      CommunicationProvider communicationProvider) {
    // Rejects a null parser from the module method with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideQuestionnaireBodyParser(communicationProvider));
  }
}
