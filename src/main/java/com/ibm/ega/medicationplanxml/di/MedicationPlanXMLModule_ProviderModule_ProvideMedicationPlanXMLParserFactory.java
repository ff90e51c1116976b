/*
 * Supplies a MedicationPlanXMLParser by delegating to the ProviderModule it holds. Both get() and
 * the static provideMedicationPlanXMLParser reach the module's own method, so each call returns
 * whatever that method gives back, and nothing is cached here.
 */
package com.ibm.ega.medicationplanxml.di;

import com.ibm.ega.medicationplanxml.parser.MedicationPlanXMLParser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MedicationPlanXMLModule_ProviderModule_ProvideMedicationPlanXMLParserFactory
    implements Factory<MedicationPlanXMLParser> {
  private final MedicationPlanXMLModule.ProviderModule module;

  public MedicationPlanXMLModule_ProviderModule_ProvideMedicationPlanXMLParserFactory(
      MedicationPlanXMLModule.ProviderModule module) {
    this.module = module;
  }

  @Override
  public MedicationPlanXMLParser get() {
    return provideMedicationPlanXMLParser(module);
  }

  public static MedicationPlanXMLModule_ProviderModule_ProvideMedicationPlanXMLParserFactory create(
      MedicationPlanXMLModule.ProviderModule module) {
    return new MedicationPlanXMLModule_ProviderModule_ProvideMedicationPlanXMLParserFactory(module);
  }

  /**
   * Static entry that works without a factory instance; a null from the module method makes
   * checkNotNullFromProvides throw instead of passing null on.
   */
  public static MedicationPlanXMLParser provideMedicationPlanXMLParser(
      MedicationPlanXMLModule.ProviderModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMedicationPlanXMLParser());
  }
}
