/*
 * Creates OrganizationConverter objects for Dagger. Five providers are stored at construction, and
 * get turns them into concrete converters that it hands to newInstance. newInstance wraps the
 * OrganizationConverter constructor, so a caller that already holds the address, codeable-concept,
 * contact-point, identifier and meta converters can use it without any providers.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrganizationConverter_Factory implements Factory<OrganizationConverter> {
  /**
   * Providers are kept unresolved here, so each get obtains fresh values from them instead of
   * reusing converters captured at construction.
   */
  private final Provider<AddressConverter> addressConverterProvider;

  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  private final Provider<ContactPointConverter> contactPointConverterProvider;

  private final Provider<IdentifierConverter> identifierConverterProvider;

  private final Provider<MetaConverter> metaConverterProvider;

  public OrganizationConverter_Factory(Provider<AddressConverter> addressConverterProvider,
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<ContactPointConverter> contactPointConverterProvider,
      Provider<IdentifierConverter> identifierConverterProvider,
      Provider<MetaConverter> metaConverterProvider) {
    this.addressConverterProvider = addressConverterProvider;
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.contactPointConverterProvider = contactPointConverterProvider;
    this.identifierConverterProvider = identifierConverterProvider;
    this.metaConverterProvider = metaConverterProvider;
  }

  @Override
  public OrganizationConverter get() {
    // The arguments are evaluated in declaration order. A provider that throws stops the build
    // before newInstance runs, and no partial converter is returned.
    return newInstance(addressConverterProvider.get(), codeableConceptConverterProvider.get(), contactPointConverterProvider.get(), identifierConverterProvider.get(), metaConverterProvider.get());
  }

  /**
   * A static alternative to the constructor. It allocates a new factory on every call.
   */
  public static OrganizationConverter_Factory create(
      Provider<AddressConverter> addressConverterProvider,
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<ContactPointConverter> contactPointConverterProvider,
      Provider<IdentifierConverter> identifierConverterProvider,
      Provider<MetaConverter> metaConverterProvider) {
    return new OrganizationConverter_Factory(addressConverterProvider, codeableConceptConverterProvider, contactPointConverterProvider, identifierConverterProvider, metaConverterProvider);
  }

  /**
   * The parameters line up one-to-one with the OrganizationConverter constructor in the same
   * order.
   */
  public static OrganizationConverter newInstance(AddressConverter addressConverter,
      CodeableConceptConverter codeableConceptConverter,
      ContactPointConverter contactPointConverter, IdentifierConverter identifierConverter,
      MetaConverter metaConverter) {
    return new OrganizationConverter(addressConverter, codeableConceptConverter, contactPointConverter, identifierConverter, metaConverter);
  }
}
