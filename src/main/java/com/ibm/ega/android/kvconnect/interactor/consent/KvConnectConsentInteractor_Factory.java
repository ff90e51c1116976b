/*
 * Builds KvConnectConsentInteractor objects for Dagger's injection graph from a provider of
 * KVConnectRepository. On every call, get() asks the stored provider for a repository and hands it
 * to newInstance, which calls the constructor. create wraps a provider in a new factory.
 */
package com.ibm.ega.android.kvconnect.interactor.consent;

import com.ibm.ega.android.kvconnect.data.repositories.kvconnect.KVConnectRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KvConnectConsentInteractor_Factory implements Factory<KvConnectConsentInteractor> {
  private final Provider<KVConnectRepository> repositoryProvider;

  public KvConnectConsentInteractor_Factory(Provider<KVConnectRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public KvConnectConsentInteractor get() {
    // The factory keeps nothing it returns, so each call constructs a separate interactor.
    return newInstance(repositoryProvider.get());
  }

  public static KvConnectConsentInteractor_Factory create(
      Provider<KVConnectRepository> repositoryProvider) {
    return new KvConnectConsentInteractor_Factory(repositoryProvider);
  }

  public static KvConnectConsentInteractor newInstance(KVConnectRepository repository) {
    return new KvConnectConsentInteractor(repository);
  }
}
