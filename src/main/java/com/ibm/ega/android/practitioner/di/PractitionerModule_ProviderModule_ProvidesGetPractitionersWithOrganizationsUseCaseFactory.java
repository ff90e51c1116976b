/*
 * Builds an EgaGetPractitionersWithOrganizationsUseCase by calling the module's
 * providesGetPractitionersWithOrganizationsUseCase method with an EgaPractitionerInteractor, an
 * OrganizationProvider and a URI reference prefix String. get() reads all three Providers in that
 * order on every call and passes the values straight through unchanged. The static create method
 * wraps the module and providers in a new factory. The static provides method can also be called
 * directly with values that are already resolved.
 */
package com.ibm.ega.android.practitioner.di;

import com.ibm.ega.android.organization.OrganizationProvider;
import com.ibm.ega.android.practitioner.EgaPractitionerInteractor;
import com.ibm.ega.android.practitioner.usecase.EgaGetPractitionersWithOrganizationsUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PractitionerModule_ProviderModule_ProvidesGetPractitionersWithOrganizationsUseCaseFactory implements Factory<EgaGetPractitionersWithOrganizationsUseCase> {
  private final PractitionerModule.ProviderModule module;

  private final Provider<EgaPractitionerInteractor> practitionerInteractorProvider;

  private final Provider<OrganizationProvider> organizationProvider;

  /**
   * Supplies the String passed as uriReferencePrefix. This class neither checks nor alters it, so
   * an empty or null value reaches the module as is.
   */
  private final Provider<String> uriReferencePrefixProvider;

  public PractitionerModule_ProviderModule_ProvidesGetPractitionersWithOrganizationsUseCaseFactory(
      PractitionerModule.ProviderModule module,
      Provider<EgaPractitionerInteractor> practitionerInteractorProvider,
      Provider<OrganizationProvider> organizationProvider,
      Provider<String> uriReferencePrefixProvider) {
    this.module = module;
    this.practitionerInteractorProvider = practitionerInteractorProvider;
    this.organizationProvider = organizationProvider;
    this.uriReferencePrefixProvider = uriReferencePrefixProvider;
  }

  @Override
  public EgaGetPractitionersWithOrganizationsUseCase get() {
    // An exception thrown by any of the three Providers stops the call before the module is
    // reached.
    return providesGetPractitionersWithOrganizationsUseCase(module, practitionerInteractorProvider.get(), organizationProvider.get(), uriReferencePrefixProvider.get());
  }

  public static PractitionerModule_ProviderModule_ProvidesGetPractitionersWithOrganizationsUseCaseFactory create(
      PractitionerModule.ProviderModule module,
      Provider<EgaPractitionerInteractor> practitionerInteractorProvider,
      Provider<OrganizationProvider> organizationProvider,
      Provider<String> uriReferencePrefixProvider) {
    return new PractitionerModule_ProviderModule_ProvidesGetPractitionersWithOrganizationsUseCaseFactory(module, practitionerInteractorProvider, organizationProvider, uriReferencePrefixProvider);
  }

  public static EgaGetPractitionersWithOrganizationsUseCase providesGetPractitionersWithOrganizationsUseCase(
      PractitionerModule.ProviderModule instance,
      EgaPractitionerInteractor practitionerInteractor, OrganizationProvider organizationProvider,
      String uriReferencePrefix) {
    // Throws NullPointerException if the module returns null, rather than injecting a null use
    // case.
    return Preconditions.checkNotNullFromProvides(instance.providesGetPractitionersWithOrganizationsUseCase(practitionerInteractor, organizationProvider, uriReferencePrefix));
  }
}
