/*
 * Supplies the practitioner detail network data source to the component by delegating to the
 * module's provideActivityDefinitionNetworkDataSource method. The factory holds the module and two
 * providers. Each get() resolves the transformer and the communication provider, then passes them
 * with the module to the static method, which rejects a null result.
 */
package com.ibm.ega.android.practitioner.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.practitioner.data.repositories.practitionerdetail.PractitionerDetailDataSourceTransformer;
import com.ibm.ega.android.practitioner.data.repositories.practitionerdetail.PractitionerDetailNetworkDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PractitionerModule_ProviderModule_ProvideActivityDefinitionNetworkDataSourceFactory
    implements Factory<PractitionerDetailNetworkDataSource> {

    private final PractitionerModule.ProviderModule module;

    private final Provider<PractitionerDetailDataSourceTransformer> practitionerNetworkDatasourceTransformerProvider;

    private final Provider<CommunicationProvider> communicationProvider;

    /**
     * Stores the providers without resolving them, so nothing is built until get() is called.
     */
    public PractitionerModule_ProviderModule_ProvideActivityDefinitionNetworkDataSourceFactory(
        PractitionerModule.ProviderModule module,
        Provider<PractitionerDetailDataSourceTransformer> practitionerNetworkDatasourceTransformerProvider,
        Provider<CommunicationProvider> communicationProvider) {
        this.module = module;
        this.practitionerNetworkDatasourceTransformerProvider = practitionerNetworkDatasourceTransformerProvider;
        this.communicationProvider = communicationProvider;
    }

    /**
     * Resolves both dependencies on every call; because the component wraps this factory in
     * DoubleCheck, that happens only once per component.
     */
    @Override
    public PractitionerDetailNetworkDataSource get() {
        return provideActivityDefinitionNetworkDataSource(module, practitionerNetworkDatasourceTransformerProvider.get(),
            communicationProvider.get());
    }

    /**
     * Builds a new factory on each call; the component calls it once, in initialize().
     */
    public static PractitionerModule_ProviderModule_ProvideActivityDefinitionNetworkDataSourceFactory
    create(PractitionerModule.ProviderModule module,
        Provider<PractitionerDetailDataSourceTransformer> practitionerNetworkDatasourceTransformerProvider,
        Provider<CommunicationProvider> communicationProvider) {
        return new PractitionerModule_ProviderModule_ProvideActivityDefinitionNetworkDataSourceFactory(module,
            practitionerNetworkDatasourceTransformerProvider, communicationProvider);
    }

    /**
     * Usable without a factory instance. checkNotNullFromProvides throws a NullPointerException if
     * the module method returns null, so callers never receive null.
     */
    public static PractitionerDetailNetworkDataSource provideActivityDefinitionNetworkDataSource(
        PractitionerModule.ProviderModule instance,
        PractitionerDetailDataSourceTransformer practitionerNetworkDatasourceTransformer,
        CommunicationProvider communicationProvider) {
        return Preconditions.checkNotNullFromProvides(instance
           .provideActivityDefinitionNetworkDataSource(practitionerNetworkDatasourceTransformer,
            communicationProvider));
    }
}
