/*
 * Supplies a PractitionerDetailDataSourceTransformer, which the ProviderModule builds from a
 * PractitionerDetailConverter. The constructor and create keep the module and the converter
 * Provider. get() resolves the converter and passes it to the static
 * providePractitionerDetailNetworkDatasourceTransformer, which makes the module call and the null
 * check. The converter is the only input, so the transformer depends on nothing else the factory
 * can see.
 */
package com.ibm.ega.android.practitioner.di;

import com.ibm.ega.android.practitioner.converter.PractitionerDetailConverter;
import com.ibm.ega.android.practitioner.data.repositories.practitionerdetail.PractitionerDetailDataSourceTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PractitionerModule_ProviderModule_ProvidePractitionerDetailNetworkDatasourceTransformerFactory implements Factory<PractitionerDetailDataSourceTransformer> {
  private final PractitionerModule.ProviderModule module;

  private final Provider<PractitionerDetailConverter> practitionerDetailConverterProvider;

  public PractitionerModule_ProviderModule_ProvidePractitionerDetailNetworkDatasourceTransformerFactory(PractitionerModule.ProviderModule module, Provider<PractitionerDetailConverter> practitionerDetailConverterProvider) {
    this.module = module;
    this.practitionerDetailConverterProvider = practitionerDetailConverterProvider;
  }

  @Override
  public PractitionerDetailDataSourceTransformer get() {
    // The converter is resolved on each call and the module is asked again, so this class returns
    // no shared transformer of its own.
    return providePractitionerDetailNetworkDatasourceTransformer(module, practitionerDetailConverterProvider.get());
  }

  public static PractitionerModule_ProviderModule_ProvidePractitionerDetailNetworkDatasourceTransformerFactory create(PractitionerModule.ProviderModule module, Provider<PractitionerDetailConverter> practitionerDetailConverterProvider) {
    return new PractitionerModule_ProviderModule_ProvidePractitionerDetailNetworkDatasourceTransformerFactory(module, practitionerDetailConverterProvider);
  }

  public static PractitionerDetailDataSourceTransformer providePractitionerDetailNetworkDatasourceTransformer(PractitionerModule.ProviderModule instance, PractitionerDetailConverter practitionerDetailConverter) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // callers of get() always receive a transformer.
    return Preconditions.checkNotNullFromProvides(instance.providePractitionerDetailNetworkDatasourceTransformer(practitionerDetailConverter));
  }
}
