/*
 * Builds the CompositionWrapperNetworkDatasourceTransformer by resolving a
 * CompositionWrapperConverter and passing it to the module's provide method. Each get() resolves
 * the converter anew, calls the module and rejects a null transformer. The transformer it returns
 * is a dependency of the CompositionWrapperNetworkDataSource factory.
 */
package com.ibm.ega.android.medication.di;

import com.ibm.ega.android.medication.converter.CompositionWrapperConverter;
import com.ibm.ega.android.medication.data.repositories.compositionwrapper.CompositionWrapperNetworkDatasourceTransformer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MedicationModule_ProviderModule_ProvideCompositionWrapperDatasourceTransformerFactory
        implements
                Factory<
                        CompositionWrapperNetworkDatasourceTransformer> {
    private final MedicationModule.ProviderModule module;

    /**
     * Resolved inside get(), not in the constructor. The converter is therefore only created when
     * a transformer is actually requested.
     */
    private final Provider<CompositionWrapperConverter> converterProvider;

    public MedicationModule_ProviderModule_ProvideCompositionWrapperDatasourceTransformerFactory(
            MedicationModule.ProviderModule module,
            Provider<CompositionWrapperConverter> converterProvider) {
        this.module = module;
        this.converterProvider = converterProvider;
    }

    /**
     * If the converter Provider throws, the module method is never reached and no transformer is
     * produced.
     */
    @Override
    public CompositionWrapperNetworkDatasourceTransformer get() {
        return provideCompositionWrapperDatasourceTransformer(module, converterProvider.get());
    }

    public static
            MedicationModule_ProviderModule_ProvideCompositionWrapperDatasourceTransformerFactory
                    create(
                            MedicationModule.ProviderModule module,
                            Provider<CompositionWrapperConverter> converterProvider) {
        return new MedicationModule_ProviderModule_ProvideCompositionWrapperDatasourceTransformerFactory(
                module, converterProvider);
    }

    /**
     * Callers holding a converter can build the transformer directly through this method. The
     * result still goes through the null check, which throws NullPointerException on a null
     * return.
     */
    public static CompositionWrapperNetworkDatasourceTransformer
            provideCompositionWrapperDatasourceTransformer(
                    MedicationModule.ProviderModule instance,
                    CompositionWrapperConverter converter) {
        return Preconditions.checkNotNullFromProvides(
                instance.provideCompositionWrapperDatasourceTransformer(converter));
    }
}
