/*
 * Builds the data-export object graph. The builder creates a ProviderModule, the component wires a
 * memoized Gson provider into a memoized use-case provider, and callers receive the use case
 * through a Lazy. Both providers are wrapped in DoubleCheck, so one component hands out a single
 * Gson and a single DataExportUseCaseImpl however often it is asked.
 */
package com.ibm.ega.android.dataexport.di;

import com.google.gson.Gson;
import com.ibm.ega.android.dataexport.EgaDataExportUseCase;
import com.ibm.ega.android.dataexport.usecase.DataExportUseCaseImpl;
import com.ibm.ega.android.dataexport.usecase.DataExportUseCaseImpl_Factory;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class DaggerDataExportComponent {
  private DaggerDataExportComponent() {}

  public static DataExportComponent.DataExportComponentBuilder builder() {
    return new Builder();
  }

  public static DataExportComponent create() {
    return new Builder().build();
  }

  private static final class Builder implements DataExportComponent.DataExportComponentBuilder {
    @Override
    public DataExportComponent build() {
      return new DataExportComponentImpl(new DataExportModule.ProviderModule());
    }
  }

  private static final class DataExportComponentImpl implements DataExportComponent {
    private Provider<Gson> provideGsonProvider;

    private Provider<DataExportUseCaseImpl> dataExportUseCaseImplProvider;

    private DataExportComponentImpl(DataExportModule.ProviderModule providerModuleParam) {

      initialize(providerModuleParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final DataExportModule.ProviderModule providerModuleParam) {
      // The Gson provider must be assigned first, because the use-case factory stores whatever
      // value this field holds when it is created.
      this.provideGsonProvider = DoubleCheck.provider(DataExportModule_ProviderModule_ProvideGsonFactory.create(providerModuleParam));
      this.dataExportUseCaseImplProvider = DoubleCheck.provider(DataExportUseCaseImpl_Factory.create(provideGsonProvider));
    }

    @Override
    public Lazy<EgaDataExportUseCase> getDataExportUseCase() {
      // The raw cast lets a provider typed to the implementation back a Lazy of the interface
      // type. Nothing is built until the Lazy's get() is called.
      return DoubleCheck.lazy((Provider) dataExportUseCaseImplProvider);
    }
  }
}
