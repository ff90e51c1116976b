/*
 * Assembles PractitionerConverter instances for Dagger from seven providers: address, contact
 * point, human name, identifier, meta, qualification code and extension converters. The
 * constructor or create stores them, and every get resolves all seven and passes them to
 * newInstance, which calls the PractitionerConverter constructor in the same order. The meta
 * dependency is declared by its generic interface type, so whichever converter is bound to that
 * type is the one supplied.
 */
package com.ibm.ega.android.communication.converter;

import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PractitionerConverter_Factory implements Factory<PractitionerConverter> {
  /**
   * Each field keeps a provider, not a resolved converter, so dependencies are looked up only when
   * get runs and again on every later call.
   */
  private final Provider<AddressConverter> addressConverterProvider;

  private final Provider<ContactPointConverter> contactPointConverterProvider;

  private final Provider<HumanNameConverter> humanNameConverterProvider;

  private final Provider<IdentifierConverter> identifierConverterProvider;

  /**
   * Typed as ModelConverter of MetaDTO to Meta, not as a concrete class. Dagger matches it against
   * a binding for that exact parameterized type, and a plain MetaConverter binding would not
   * satisfy it unless it is also bound under this type.
   */
  private final Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider;

  private final Provider<QualificationCodeConverter> qualificationCodeConverterProvider;

  private final Provider<ExtensionConverter> extensionConverterProvider;

  public PractitionerConverter_Factory(Provider<AddressConverter> addressConverterProvider,
      Provider<ContactPointConverter> contactPointConverterProvider,
      Provider<HumanNameConverter> humanNameConverterProvider,
      Provider<IdentifierConverter> identifierConverterProvider,
      Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider,
      Provider<QualificationCodeConverter> qualificationCodeConverterProvider,
      Provider<ExtensionConverter> extensionConverterProvider) {
    this.addressConverterProvider = addressConverterProvider;
    this.contactPointConverterProvider = contactPointConverterProvider;
    this.humanNameConverterProvider = humanNameConverterProvider;
    this.identifierConverterProvider = identifierConverterProvider;
    this.metaConverterProvider = metaConverterProvider;
    this.qualificationCodeConverterProvider = qualificationCodeConverterProvider;
    this.extensionConverterProvider = extensionConverterProvider;
  }

  @Override
  public PractitionerConverter get() {
    // All seven providers are asked left to right before the constructor runs. If any of them
    // throws, no PractitionerConverter is created.
    return newInstance(addressConverterProvider.get(), contactPointConverterProvider.get(), humanNameConverterProvider.get(), identifierConverterProvider.get(), metaConverterProvider.get(), qualificationCodeConverterProvider.get(), extensionConverterProvider.get());
  }

  /**
   * Static counterpart of the constructor that returns a new factory on every call.
   */
  public static PractitionerConverter_Factory create(
      Provider<AddressConverter> addressConverterProvider,
      Provider<ContactPointConverter> contactPointConverterProvider,
      Provider<HumanNameConverter> humanNameConverterProvider,
      Provider<IdentifierConverter> identifierConverterProvider,
      Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider,
      Provider<QualificationCodeConverter> qualificationCodeConverterProvider,
      Provider<ExtensionConverter> extensionConverterProvider) {
    return new PractitionerConverter_Factory(addressConverterProvider, contactPointConverterProvider, humanNameConverterProvider, identifierConverterProvider, metaConverterProvider, qualificationCodeConverterProvider, extensionConverterProvider);
  }

  /**
   * The seven parameters must stay in the same order as the PractitionerConverter constructor,
   * since get passes its resolved values by position.
   */
  public static PractitionerConverter newInstance(AddressConverter addressConverter,
      ContactPointConverter contactPointConverter, HumanNameConverter humanNameConverter,
      IdentifierConverter identifierConverter, ModelConverter<MetaDTO, Meta> metaConverter,
      QualificationCodeConverter qualificationCodeConverter,
      ExtensionConverter extensionConverter) {
    return new PractitionerConverter(addressConverter, contactPointConverter, humanNameConverter, identifierConverter, metaConverter, qualificationCodeConverter, extensionConverter);
  }
}
