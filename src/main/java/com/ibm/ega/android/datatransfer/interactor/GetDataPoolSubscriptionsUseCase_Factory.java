/*
 * Creates GetDataPoolSubscriptionsUseCase objects for Dagger. It depends on the
 * EgaDataPoolSubscriptionInteractor type, so any binding of that type, not one concrete interactor
 * class, is what gets passed in.
 */
package com.ibm.ega.android.datatransfer.interactor;

import com.ibm.ega.android.datatransfer.EgaDataPoolSubscriptionInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetDataPoolSubscriptionsUseCase_Factory implements Factory<GetDataPoolSubscriptionsUseCase> {
  private final Provider<EgaDataPoolSubscriptionInteractor> dataPoolSubscriptionInteractorProvider;

  public GetDataPoolSubscriptionsUseCase_Factory(
      Provider<EgaDataPoolSubscriptionInteractor> dataPoolSubscriptionInteractorProvider) {
    this.dataPoolSubscriptionInteractorProvider = dataPoolSubscriptionInteractorProvider;
  }

  @Override
  public GetDataPoolSubscriptionsUseCase get() {
    // The interactor is fetched lazily at each call, so the binding behind the provider decides
    // whether use cases share an interactor.
    return newInstance(dataPoolSubscriptionInteractorProvider.get());
  }

  public static GetDataPoolSubscriptionsUseCase_Factory create(
      Provider<EgaDataPoolSubscriptionInteractor> dataPoolSubscriptionInteractorProvider) {
    return new GetDataPoolSubscriptionsUseCase_Factory(dataPoolSubscriptionInteractorProvider);
  }

  public static GetDataPoolSubscriptionsUseCase newInstance(
      EgaDataPoolSubscriptionInteractor dataPoolSubscriptionInteractor) {
    // Skips the provider entirely, letting a caller that already holds an interactor build the use
    // case directly.
    return new GetDataPoolSubscriptionsUseCase(dataPoolSubscriptionInteractor);
  }
}
