/*
 * Supplies DataPoolSubscriptionInteractor instances through Dagger's Factory interface. The
 * component wires it through create, and newInstance builds an interactor straight from a
 * repository that is already in hand.
 */
package com.ibm.ega.android.datatransfer.interactor;

import com.ibm.ega.android.datatransfer.data.repositories.DataPoolSubscriptionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataPoolSubscriptionInteractor_Factory implements Factory<DataPoolSubscriptionInteractor> {
  private final Provider<DataPoolSubscriptionRepository> repositoryProvider;

  public DataPoolSubscriptionInteractor_Factory(
      Provider<DataPoolSubscriptionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataPoolSubscriptionInteractor get() {
    // The repository is resolved here, at get time, not in the constructor. Building the factory
    // therefore never builds the repository or its dependencies, and every call returns a new
    // interactor.
    return newInstance(repositoryProvider.get());
  }

  public static DataPoolSubscriptionInteractor_Factory create(
      Provider<DataPoolSubscriptionRepository> repositoryProvider) {
    return new DataPoolSubscriptionInteractor_Factory(repositoryProvider);
  }

  public static DataPoolSubscriptionInteractor newInstance(
      DataPoolSubscriptionRepository repository) {
    return new DataPoolSubscriptionInteractor(repository);
  }
}
