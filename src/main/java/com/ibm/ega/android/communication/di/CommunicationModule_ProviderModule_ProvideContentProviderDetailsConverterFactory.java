/*
 * Provides the converter between ContentProviderDetailsDTO and ContentProviderDetails by calling
 * the module's provideContentProviderDetailsConverter, which takes no inputs. The factory holds
 * only the module, so get() and the static method both come down to one module call followed by a
 * null check.
 */
package com.ibm.ega.android.communication.di;

import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.ContentProviderDetails;
import com.ibm.ega.android.communication.models.meta.ContentProviderDetailsDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CommunicationModule_ProviderModule_ProvideContentProviderDetailsConverterFactory
    implements Factory<ModelConverter<ContentProviderDetailsDTO, ContentProviderDetails>> {
  /**
   * The module is the only dependency; no Provider is held because the converter is built without
   * other graph values.
   */
  private final CommunicationModule.ProviderModule module;

  public CommunicationModule_ProviderModule_ProvideContentProviderDetailsConverterFactory(
      CommunicationModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public ModelConverter<ContentProviderDetailsDTO, ContentProviderDetails> get() {
    return provideContentProviderDetailsConverter(module);
  }

  public static CommunicationModule_ProviderModule_ProvideContentProviderDetailsConverterFactory create(
      CommunicationModule.ProviderModule module) {
    return new CommunicationModule_ProviderModule_ProvideContentProviderDetailsConverterFactory(module);
  }

  public static ModelConverter<ContentProviderDetailsDTO, ContentProviderDetails> provideContentProviderDetailsConverter(
      CommunicationModule.ProviderModule module) {
    // checkNotNullFromProvides turns a null converter into a NullPointerException when the
    // converter is created.
    return Preconditions.checkNotNullFromProvides(module.provideContentProviderDetailsConverter());
  }
}
