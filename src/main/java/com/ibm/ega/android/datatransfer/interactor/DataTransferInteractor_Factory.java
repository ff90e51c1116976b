/*
 * Wraps construction of DataTransferInteractor as a Dagger Factory that reads its
 * DataTransferRepository from a Provider on every get call.
 */
package com.ibm.ega.android.datatransfer.interactor;

import com.ibm.ega.android.datatransfer.data.repositories.DataTransferRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataTransferInteractor_Factory implements Factory<DataTransferInteractor> {
  private final Provider<DataTransferRepository> repositoryProvider;

  public DataTransferInteractor_Factory(Provider<DataTransferRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DataTransferInteractor get() {
    // Nothing is cached here. A component that wants one shared interactor must wrap this factory,
    // for example in DoubleCheck.
    return newInstance(repositoryProvider.get());
  }

  public static DataTransferInteractor_Factory create(
      Provider<DataTransferRepository> repositoryProvider) {
    return new DataTransferInteractor_Factory(repositoryProvider);
  }

  public static DataTransferInteractor newInstance(DataTransferRepository repository) {
    return new DataTransferInteractor(repository);
  }
}
