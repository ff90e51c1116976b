/*
 * Assembles MedicationStatementConverter instances for injection from six converters covering
 * codeable concepts, dosages, extensions, patients, periods and references. The factory keeps one
 * provider per dependency and resolves them only inside get(), handing the results to
 * newInstance() in constructor order. FhirResourceConverter_Factory in this package depends on
 * MedicationStatementConverter. DosageConverter_Factory and ExtensionConverter_Factory show how
 * two of these dependencies are themselves assembled.
 */
package com.ibm.ega.android.communication.converter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationStatementConverter_Factory implements Factory<MedicationStatementConverter> {
  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  private final Provider<DosageConverter> dosageConverterProvider;

  private final Provider<ExtensionConverter> extensionConverterProvider;

  private final Provider<PatientConverter> patientConverterProvider;

  private final Provider<PeriodConverter> periodConverterProvider;

  private final Provider<ReferenceConverter> referenceConverterProvider;

  /**
   * Only stores the six providers. No dependency is resolved until get() runs.
   */
  public MedicationStatementConverter_Factory(Provider<CodeableConceptConverter> codeableConceptConverterProvider, Provider<DosageConverter> dosageConverterProvider, Provider<ExtensionConverter> extensionConverterProvider, Provider<PatientConverter> patientConverterProvider, Provider<PeriodConverter> periodConverterProvider, Provider<ReferenceConverter> referenceConverterProvider) {
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.dosageConverterProvider = dosageConverterProvider;
    this.extensionConverterProvider = extensionConverterProvider;
    this.patientConverterProvider = patientConverterProvider;
    this.periodConverterProvider = periodConverterProvider;
    this.referenceConverterProvider = referenceConverterProvider;
  }

  @Override
  public MedicationStatementConverter get() {
    // Providers are called left to right, codeable concept first and reference last. If one
    // throws, the later ones are skipped and no converter is built.
    return newInstance(codeableConceptConverterProvider.get(), dosageConverterProvider.get(), extensionConverterProvider.get(), patientConverterProvider.get(), periodConverterProvider.get(), referenceConverterProvider.get());
  }

  public static MedicationStatementConverter_Factory create(Provider<CodeableConceptConverter> codeableConceptConverterProvider, Provider<DosageConverter> dosageConverterProvider, Provider<ExtensionConverter> extensionConverterProvider, Provider<PatientConverter> patientConverterProvider, Provider<PeriodConverter> periodConverterProvider, Provider<ReferenceConverter> referenceConverterProvider) {
    // Returns a separate factory per call that shares the given provider references.
    return new MedicationStatementConverter_Factory(codeableConceptConverterProvider, dosageConverterProvider, extensionConverterProvider, patientConverterProvider, periodConverterProvider, referenceConverterProvider);
  }

  public static MedicationStatementConverter newInstance(CodeableConceptConverter codeableConceptConverter, DosageConverter dosageConverter, ExtensionConverter extensionConverter, PatientConverter patientConverter, PeriodConverter periodConverter, ReferenceConverter referenceConverter) {
    // Argument order follows the constructor: codeable concept, dosage, extension, patient,
    // period, reference.
    return new MedicationStatementConverter(codeableConceptConverter, dosageConverter, extensionConverter, patientConverter, periodConverter, referenceConverter);
  }
}
