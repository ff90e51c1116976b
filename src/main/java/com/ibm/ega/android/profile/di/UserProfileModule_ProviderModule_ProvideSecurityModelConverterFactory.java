/*
 * Supplies a ModelConverter from SecurityDTO to SymmetricKey, made by the ProviderModule's
 * provideSecurityModelConverter using a CommunicationProvider. The factory is built through
 * create, and get is then called whenever the converter is requested. get resolves the
 * CommunicationProvider and passes it with the module to the static provideSecurityModelConverter,
 * which lets no null through.
 */
package com.ibm.ega.android.profile.di;

import com.ibm.ega.android.communication.CommunicationProvider;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.models.items.SymmetricKey;
import com.ibm.ega.android.communication.models.meta.SecurityDTO;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserProfileModule_ProviderModule_ProvideSecurityModelConverterFactory implements Factory<ModelConverter<SecurityDTO, SymmetricKey>> {
    private final UserProfileModule.ProviderModule module;

    private final Provider<CommunicationProvider> communicationProvider;

    public UserProfileModule_ProviderModule_ProvideSecurityModelConverterFactory(UserProfileModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
        this.module = module;
        this.communicationProvider = communicationProvider;
    }

    @Override
    public ModelConverter<SecurityDTO, SymmetricKey> get() {
        // The dependency is resolved lazily on each get, not at construction, so building the
        // factory does not itself obtain a CommunicationProvider.
        return provideSecurityModelConverter(module, communicationProvider.get());
    }

    public static UserProfileModule_ProviderModule_ProvideSecurityModelConverterFactory create(UserProfileModule.ProviderModule module, Provider<CommunicationProvider> communicationProvider) {
        return new UserProfileModule_ProviderModule_ProvideSecurityModelConverterFactory(module, communicationProvider);
    }

    public static ModelConverter<SecurityDTO, SymmetricKey> provideSecurityModelConverter(UserProfileModule.ProviderModule instance, CommunicationProvider communicationProvider) {
        // A null from the module becomes a NullPointerException here, instead of a null converter
        // reaching code that turns security metadata into keys.
        return Preconditions.checkNotNullFromProvides(instance.provideSecurityModelConverter(communicationProvider));
    }
}
