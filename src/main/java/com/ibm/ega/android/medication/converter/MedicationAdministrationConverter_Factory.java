/*
 * Builds MedicationAdministrationConverter objects for Dagger from six providers, one per
 * constructor dependency: dosage, extension, meta, patient, reference and server-flag converters.
 * The constructor only stores the providers. get() resolves each of them on every call and
 * forwards the results to newInstance, which calls the constructor. create is the static way to
 * obtain a factory, and newInstance bypasses providers for callers that already hold the
 * converters.
 */
package com.ibm.ega.android.medication.converter;

import com.ibm.ega.android.communication.converter.DosageConverter;
import com.ibm.ega.android.communication.converter.ExtensionConverter;
import com.ibm.ega.android.communication.converter.MetaConverter;
import com.ibm.ega.android.communication.converter.PatientConverter;
import com.ibm.ega.android.communication.converter.ReferenceConverter;
import com.ibm.ega.android.communication.converter.ServerFlagConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationAdministrationConverter_Factory implements Factory<MedicationAdministrationConverter> {
  private final Provider<DosageConverter> dosageConverterProvider;

  private final Provider<ExtensionConverter> extensionConverterProvider;

  private final Provider<MetaConverter> metaConverterProvider;

  private final Provider<PatientConverter> patientConverterProvider;

  private final Provider<ReferenceConverter> referenceConverterProvider;

  private final Provider<ServerFlagConverter> serverFlagConverterProvider;

  /**
   * Keeping providers rather than instances defers every dependency until get() is called, so
   * constructing this factory constructs no converter.
   */
  public MedicationAdministrationConverter_Factory(Provider<DosageConverter> dosageConverterProvider, Provider<ExtensionConverter> extensionConverterProvider, Provider<MetaConverter> metaConverterProvider, Provider<PatientConverter> patientConverterProvider, Provider<ReferenceConverter> referenceConverterProvider, Provider<ServerFlagConverter> serverFlagConverterProvider) {
    this.dosageConverterProvider = dosageConverterProvider;
    this.extensionConverterProvider = extensionConverterProvider;
    this.metaConverterProvider = metaConverterProvider;
    this.patientConverterProvider = patientConverterProvider;
    this.referenceConverterProvider = referenceConverterProvider;
    this.serverFlagConverterProvider = serverFlagConverterProvider;
  }

  @Override
  public MedicationAdministrationConverter get() {
    // Arguments are evaluated left to right, so providers are resolved in declaration order. Since
    // the factory stores no result, two calls return two separate converters.
    return newInstance(dosageConverterProvider.get(), extensionConverterProvider.get(), metaConverterProvider.get(), patientConverterProvider.get(), referenceConverterProvider.get(), serverFlagConverterProvider.get());
  }

  public static MedicationAdministrationConverter_Factory create(Provider<DosageConverter> dosageConverterProvider, Provider<ExtensionConverter> extensionConverterProvider, Provider<MetaConverter> metaConverterProvider, Provider<PatientConverter> patientConverterProvider, Provider<ReferenceConverter> referenceConverterProvider, Provider<ServerFlagConverter> serverFlagConverterProvider) {
    return new MedicationAdministrationConverter_Factory(dosageConverterProvider, extensionConverterProvider, metaConverterProvider, patientConverterProvider, referenceConverterProvider, serverFlagConverterProvider);
  }

  /**
   * This is the one place in the file that calls MedicationAdministrationConverter's constructor.
   * A change to its parameters is adjusted here and then in the signatures of get(), create and
   * the factory constructor above.
   */
  public static MedicationAdministrationConverter newInstance(DosageConverter dosageConverter, ExtensionConverter extensionConverter, MetaConverter metaConverter, PatientConverter patientConverter, ReferenceConverter referenceConverter, ServerFlagConverter serverFlagConverter) {
    return new MedicationAdministrationConverter(dosageConverter, extensionConverter, metaConverter, patientConverter, referenceConverter, serverFlagConverter);
  }
}
