/*
 * Produces MedicationForMedicationPlanConverter objects for Dagger from eight providers. Six come
 * from the communication package: codeable concept, contained organization, extension, meta,
 * reference and server flag. The other two, IngredientConverter and PackageConverter, are classes
 * of this package whose factories appear here too; they need RatioConverter and ContentConverter
 * respectively. get() resolves every provider each time it is called and hands the results to
 * newInstance, which runs the constructor. create builds a factory around the providers.
 */
package com.ibm.ega.android.medication.converter;

import com.ibm.ega.android.communication.converter.CodeableConceptConverter;
import com.ibm.ega.android.communication.converter.ContainedOrganizationConverter;
import com.ibm.ega.android.communication.converter.ExtensionConverter;
import com.ibm.ega.android.communication.converter.MetaConverter;
import com.ibm.ega.android.communication.converter.ReferenceConverter;
import com.ibm.ega.android.communication.converter.ServerFlagConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationForMedicationPlanConverter_Factory implements Factory<MedicationForMedicationPlanConverter> {
  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  private final Provider<ContainedOrganizationConverter> containedOrganizationConverterProvider;

  private final Provider<ExtensionConverter> extensionConverterProvider;

  /**
   * Ingredient and package converters are themselves composed of further converters, so resolving
   * these providers may build a chain of objects rather than one.
   */
  private final Provider<IngredientConverter> ingredientConverterProvider;

  private final Provider<MetaConverter> metaConverterProvider;

  private final Provider<PackageConverter> packageConverterProvider;

  private final Provider<ReferenceConverter> referenceConverterProvider;

  private final Provider<ServerFlagConverter> serverFlagConverterProvider;

  /**
   * Stores the eight providers without calling any of them, so no converter is built while the
   * graph is being wired.
   */
  public MedicationForMedicationPlanConverter_Factory(Provider<CodeableConceptConverter> codeableConceptConverterProvider, Provider<ContainedOrganizationConverter> containedOrganizationConverterProvider, Provider<ExtensionConverter> extensionConverterProvider, Provider<IngredientConverter> ingredientConverterProvider, Provider<MetaConverter> metaConverterProvider, Provider<PackageConverter> packageConverterProvider, Provider<ReferenceConverter> referenceConverterProvider, Provider<ServerFlagConverter> serverFlagConverterProvider) {
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.containedOrganizationConverterProvider = containedOrganizationConverterProvider;
    this.extensionConverterProvider = extensionConverterProvider;
    this.ingredientConverterProvider = ingredientConverterProvider;
    this.metaConverterProvider = metaConverterProvider;
    this.packageConverterProvider = packageConverterProvider;
    this.referenceConverterProvider = referenceConverterProvider;
    this.serverFlagConverterProvider = serverFlagConverterProvider;
  }

  @Override
  public MedicationForMedicationPlanConverter get() {
    // Providers resolve left to right in parameter order. Nothing is cached, so each call yields a
    // new MedicationForMedicationPlanConverter even when the providers return shared objects.
    return newInstance(codeableConceptConverterProvider.get(), containedOrganizationConverterProvider.get(), extensionConverterProvider.get(), ingredientConverterProvider.get(), metaConverterProvider.get(), packageConverterProvider.get(), referenceConverterProvider.get(), serverFlagConverterProvider.get());
  }

  public static MedicationForMedicationPlanConverter_Factory create(Provider<CodeableConceptConverter> codeableConceptConverterProvider, Provider<ContainedOrganizationConverter> containedOrganizationConverterProvider, Provider<ExtensionConverter> extensionConverterProvider, Provider<IngredientConverter> ingredientConverterProvider, Provider<MetaConverter> metaConverterProvider, Provider<PackageConverter> packageConverterProvider, Provider<ReferenceConverter> referenceConverterProvider, Provider<ServerFlagConverter> serverFlagConverterProvider) {
    return new MedicationForMedicationPlanConverter_Factory(codeableConceptConverterProvider, containedOrganizationConverterProvider, extensionConverterProvider, ingredientConverterProvider, metaConverterProvider, packageConverterProvider, referenceConverterProvider, serverFlagConverterProvider);
  }

  /**
   * This is the single call site of the converter's constructor in this file. Its parameter order,
   * also used by get(), create and the factory constructor, must match
   * MedicationForMedicationPlanConverter's constructor.
   */
  public static MedicationForMedicationPlanConverter newInstance(CodeableConceptConverter codeableConceptConverter, ContainedOrganizationConverter containedOrganizationConverter, ExtensionConverter extensionConverter, IngredientConverter ingredientConverter, MetaConverter metaConverter, PackageConverter packageConverter, ReferenceConverter referenceConverter, ServerFlagConverter serverFlagConverter) {
    return new MedicationForMedicationPlanConverter(codeableConceptConverter, containedOrganizationConverter, extensionConverter, ingredientConverter, metaConverter, packageConverter, referenceConverter, serverFlagConverter);
  }
}
