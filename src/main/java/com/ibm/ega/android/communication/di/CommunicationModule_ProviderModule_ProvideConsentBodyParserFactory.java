/*
 * Builds the BodyParser for ConsentDTO payloads by handing a Gson instance from its provider to
 * the module's provideConsentBodyParser. get() goes through the static provideConsentBodyParser,
 * which also rejects a null result from the module.
 */
package com.ibm.ega.android.communication.di;

import com.google.gson.Gson;
import com.ibm.ega.android.communication.http.BodyParser;
import com.ibm.ega.android.communication.models.dto.ConsentDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunicationModule_ProviderModule_ProvideConsentBodyParserFactory implements Factory<BodyParser<ConsentDTO>> {
  private final CommunicationModule.ProviderModule module;

  private final Provider<Gson> gsonProvider;

  public CommunicationModule_ProviderModule_ProvideConsentBodyParserFactory(
      CommunicationModule.ProviderModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BodyParser<ConsentDTO> get() {
    // A Gson is requested from gsonProvider on each call and the parser is not stored, so every
    // get() invokes the module again.
    return provideConsentBodyParser(module, gsonProvider.get());
  }

  public static CommunicationModule_ProviderModule_ProvideConsentBodyParserFactory create(
      CommunicationModule.ProviderModule module, Provider<Gson> gsonProvider) {
    return new CommunicationModule_ProviderModule_ProvideConsentBodyParserFactory(module, gsonProvider);
  }

  public static BodyParser<ConsentDTO> provideConsentBodyParser(CommunicationModule.ProviderModule module,
      Gson gson) {
    // A null parser from the module ends in a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideConsentBodyParser(gson));
  }
}
