/*
 * Builds ComponentConverter objects that depend only on a CodeableConceptConverter. The provider
 * is kept unresolved until get(), which fetches the collaborator and constructs a new
 * ComponentConverter on each call.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ComponentConverter_Factory implements Factory<ComponentConverter> {
  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  public ComponentConverter_Factory(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider) {
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
  }

  @Override
  public ComponentConverter get() {
    return newInstance(codeableConceptConverterProvider.get());
  }

  public static ComponentConverter_Factory create(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider) {
    return new ComponentConverter_Factory(codeableConceptConverterProvider);
  }

  /**
   * Plain constructor call with an already obtained CodeableConceptConverter.
   */
  public static ComponentConverter newInstance(CodeableConceptConverter codeableConceptConverter) {
    return new ComponentConverter(codeableConceptConverter);
  }
}
