/*
 * Builds ContainedPractitionerConverter objects from five converters: address, contact point,
 * identifier, human name and qualification code. The constructor and create() only retain the
 * providers. Each get() resolves all five and forwards them positionally to newInstance(), which
 * invokes the converter's constructor and returns a new instance. The address, contact point and
 * identifier converters are the same types ContainedOrganizationConverter_Factory consumes.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContainedPractitionerConverter_Factory implements Factory<ContainedPractitionerConverter> {
  /**
   * Providers rather than instances, so collaborators are looked up again on each get().
   */
  private final Provider<AddressConverter> addressConverterProvider;

  private final Provider<ContactPointConverter> contactPointConverterProvider;

  private final Provider<IdentifierConverter> identifierConverterProvider;

  private final Provider<HumanNameConverter> humanNameConverterProvider;

  private final Provider<QualificationCodeConverter> qualificationCodeConverterProvider;

  public ContainedPractitionerConverter_Factory(Provider<AddressConverter> addressConverterProvider,
      Provider<ContactPointConverter> contactPointConverterProvider,
      Provider<IdentifierConverter> identifierConverterProvider,
      Provider<HumanNameConverter> humanNameConverterProvider,
      Provider<QualificationCodeConverter> qualificationCodeConverterProvider) {
    this.addressConverterProvider = addressConverterProvider;
    this.contactPointConverterProvider = contactPointConverterProvider;
    this.identifierConverterProvider = identifierConverterProvider;
    this.humanNameConverterProvider = humanNameConverterProvider;
    this.qualificationCodeConverterProvider = qualificationCodeConverterProvider;
  }

  /**
   * Calls the five providers once each, in the order address, contact point, identifier, human
   * name, qualification code, matching newInstance()'s parameters. It builds a new converter per
   * call, and any provider failure propagates from here.
   */
  @Override
  public ContainedPractitionerConverter get() {
    return newInstance(addressConverterProvider.get(), contactPointConverterProvider.get(), identifierConverterProvider.get(), humanNameConverterProvider.get(), qualificationCodeConverterProvider.get());
  }

  /**
   * Equivalent to the public constructor; no provider is validated or resolved at this point.
   */
  public static ContainedPractitionerConverter_Factory create(
      Provider<AddressConverter> addressConverterProvider,
      Provider<ContactPointConverter> contactPointConverterProvider,
      Provider<IdentifierConverter> identifierConverterProvider,
      Provider<HumanNameConverter> humanNameConverterProvider,
      Provider<QualificationCodeConverter> qualificationCodeConverterProvider) {
    return new ContainedPractitionerConverter_Factory(addressConverterProvider, contactPointConverterProvider, identifierConverterProvider, humanNameConverterProvider, qualificationCodeConverterProvider);
  }

  /**
   * Direct construction for callers already holding the five converters. The parameter order must
   * stay in step with the ContainedPractitionerConverter constructor.
   */
  public static ContainedPractitionerConverter newInstance(AddressConverter addressConverter,
      ContactPointConverter contactPointConverter, IdentifierConverter identifierConverter,
      HumanNameConverter humanNameConverter,
      QualificationCodeConverter qualificationCodeConverter) {
    return new ContainedPractitionerConverter(addressConverter, contactPointConverter, identifierConverter, humanNameConverter, qualificationCodeConverter);
  }
}
