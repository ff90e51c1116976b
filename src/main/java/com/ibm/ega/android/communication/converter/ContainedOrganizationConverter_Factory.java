/*
 * Builds ContainedOrganizationConverter objects from four converters covering codeable concepts,
 * addresses, contact points and identifiers. The providers are held unresolved until get(). get()
 * fetches one instance from each and passes them positionally to newInstance(), which calls the
 * converter's constructor, so each call produces a distinct converter.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContainedOrganizationConverter_Factory implements Factory<ContainedOrganizationConverter> {
  /**
   * Storing providers lets each get() obtain its collaborators at call time instead of fixing them
   * when the factory is built.
   */
  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  private final Provider<AddressConverter> addressConverterProvider;

  private final Provider<ContactPointConverter> contactPointConverterProvider;

  private final Provider<IdentifierConverter> identifierConverterProvider;

  public ContainedOrganizationConverter_Factory(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<AddressConverter> addressConverterProvider,
      Provider<ContactPointConverter> contactPointConverterProvider,
      Provider<IdentifierConverter> identifierConverterProvider) {
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.addressConverterProvider = addressConverterProvider;
    this.contactPointConverterProvider = contactPointConverterProvider;
    this.identifierConverterProvider = identifierConverterProvider;
  }

  /**
   * Resolves the providers in the order codeable concept, address, contact point, identifier. That
   * order is the one newInstance() and the ContainedOrganizationConverter constructor expect. A
   * null or throwing provider aborts the call before construction.
   */
  @Override
  public ContainedOrganizationConverter get() {
    return newInstance(codeableConceptConverterProvider.get(), addressConverterProvider.get(), contactPointConverterProvider.get(), identifierConverterProvider.get());
  }

  public static ContainedOrganizationConverter_Factory create(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<AddressConverter> addressConverterProvider,
      Provider<ContactPointConverter> contactPointConverterProvider,
      Provider<IdentifierConverter> identifierConverterProvider) {
    return new ContainedOrganizationConverter_Factory(codeableConceptConverterProvider, addressConverterProvider, contactPointConverterProvider, identifierConverterProvider);
  }

  /**
   * Skips providers entirely; if the ContainedOrganizationConverter constructor changes, this
   * method, get(), create() and the constructor need the same update.
   */
  public static ContainedOrganizationConverter newInstance(
      CodeableConceptConverter codeableConceptConverter, AddressConverter addressConverter,
      ContactPointConverter contactPointConverter, IdentifierConverter identifierConverter) {
    return new ContainedOrganizationConverter(codeableConceptConverter, addressConverter, contactPointConverter, identifierConverter);
  }
}
