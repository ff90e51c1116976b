/*
 * Creates ReactionConverter instances for Dagger from a CodeableConceptConverter provider. get
 * resolves it on every call and delegates to newInstance.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReactionConverter_Factory implements Factory<ReactionConverter> {
  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  public ReactionConverter_Factory(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider) {
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
  }

  @Override
  public ReactionConverter get() {
    // Nothing is cached: each call builds a new ReactionConverter from whatever the provider
    // yields at that moment.
    return newInstance(codeableConceptConverterProvider.get());
  }

  public static ReactionConverter_Factory create(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider) {
    return new ReactionConverter_Factory(codeableConceptConverterProvider);
  }

  public static ReactionConverter newInstance(
      CodeableConceptConverter codeableConceptConverter) {
    return new ReactionConverter(codeableConceptConverter);
  }
}
