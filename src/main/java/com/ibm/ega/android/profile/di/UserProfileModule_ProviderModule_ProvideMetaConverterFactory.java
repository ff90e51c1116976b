/*
 * Supplies a ModelConverter that turns MetaDTO values into Meta items, built by the
 * ProviderModule's provideMetaConverter from a CommunicationProvider. The injection graph calls
 * create once to wire in the module and the upstream provider, then calls get whenever a converter
 * is needed; get resolves the CommunicationProvider and hands it with the module to the static
 * provideMetaConverter.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_ProviderModule_ProvideMetaConverterFactory implements Factory<ModelConverter<MetaDTO, Meta>> {
    private final UserProfileModule.ProviderModule module;

    private final Provider<CommunicationProvider> communicationProvider;

    public UserProfileModule_ProviderModule_ProvideMetaConverterFactory(UserProfileModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
        this.module = module;
        this.communicationProvider = communicationProvider;
    }

    @Override
    public ModelConverter<MetaDTO, Meta> get() {
        // The CommunicationProvider is resolved on each call rather than in the constructor, so
        // any scoping the upstream provider applies is honoured here.
        return provideMetaConverter(module, communicationProvider.get());
    }

    public static UserProfileModule_ProviderModule_ProvideMetaConverterFactory create(UserProfileModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
        return new UserProfileModule_ProviderModule_ProvideMetaConverterFactory(module, communicationProvider);
    }

    public static ModelConverter<MetaDTO, Meta> provideMetaConverter(UserProfileModule.ProviderModule instance, CommunicationProvider communicationProvider) {
        // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
        // callers never receive a null converter.
        return Preconditions.checkNotNullFromProvides(instance.provideMetaConverter(communicationProvider));
    }
}
