/*
 * Exposes a BodyParser for ActivityDefinitionDTOPlain by passing the Gson instance from its
 * provider to ProviderModule.provideActivityDefinitionDTOPlainBodyParser. get and the static
 * helper follow one path: resolve Gson, call the module, and throw a NullPointerException if the
 * module yields null. The module reference is fixed when the factory is constructed.
 */
package com.ibm.ega.android.communication.di;

import com.google.gson.Gson;
import com.ibm.ega.android.communication.http.BodyParser;
import com.ibm.ega.android.communication.models.dto.ActivityDefinitionDTOPlain;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommunicationModule_ProviderModule_ProvideActivityDefinitionDTOPlainBodyParserFactory implements Factory<BodyParser<ActivityDefinitionDTOPlain>> {
  private final CommunicationModule.ProviderModule module;

  private final Provider<Gson> gsonProvider;

  public CommunicationModule_ProviderModule_ProvideActivityDefinitionDTOPlainBodyParserFactory(
      CommunicationModule.ProviderModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public BodyParser<ActivityDefinitionDTOPlain> get() {
    // Gson is pulled on each get, so each parser receives whatever the Gson binding returns at
    // that moment, shared or fresh.
    return provideActivityDefinitionDTOPlainBodyParser(module, gsonProvider.get());
  }

  public static CommunicationModule_ProviderModule_ProvideActivityDefinitionDTOPlainBodyParserFactory create(
      CommunicationModule.ProviderModule module, Provider<Gson> gsonProvider) {
    return new CommunicationModule_ProviderModule_ProvideActivityDefinitionDTOPlainBodyParserFactory(module, gsonProvider);
  }

  public static BodyParser<ActivityDefinitionDTOPlain> provideActivityDefinitionDTOPlainBodyParser(
      CommunicationModule.ProviderModule instance, Gson gson) {
    // The null check turns a module that returns nothing into an immediate injection failure.
    return Preconditions.checkNotNullFromProvides(instance.provideActivityDefinitionDTOPlainBodyParser(gson));
  }
}
