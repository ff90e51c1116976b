/*
 * Builds a PractitionerInteractor from a PractitionerRepository and a Kotlin Function1 that maps a
 * Practitioner to a String, reading both from their Providers each time get() runs. newInstance
 * calls the constructor directly, so callers can build the interactor without going through
 * Dagger.
 */
package com.ibm.ega.android.practitioner.interactor;

import com.ibm.ega.android.communication.models.items.Practitioner;
import com.ibm.ega.android.practitioner.data.repositories.practitioner.PractitionerRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.functions.Function1;

public final class PractitionerInteractor_Factory implements Factory<PractitionerInteractor> {
  private final Provider<PractitionerRepository> repositoryProvider;

  /**
   * The lower-bounded wildcard lets a function that accepts any supertype of Practitioner be
   * supplied as the identifier.
   */
  private final Provider<Function1<? super Practitioner, String>> identifierProvider;

  public PractitionerInteractor_Factory(Provider<PractitionerRepository> repositoryProvider,
      Provider<Function1<? super Practitioner, String>> identifierProvider) {
    this.repositoryProvider = repositoryProvider;
    this.identifierProvider = identifierProvider;
  }

  @Override
  public PractitionerInteractor get() {
    // A new interactor is constructed on every call; nothing is cached here.
    return newInstance(repositoryProvider.get(), identifierProvider.get());
  }

  public static PractitionerInteractor_Factory create(
      Provider<PractitionerRepository> repositoryProvider,
      Provider<Function1<? super Practitioner, String>> identifierProvider) {
    return new PractitionerInteractor_Factory(repositoryProvider, identifierProvider);
  }

  public static PractitionerInteractor newInstance(PractitionerRepository repository,
      Function1<? super Practitioner, String> identifier) {
    return new PractitionerInteractor(repository, identifier);
  }
}
