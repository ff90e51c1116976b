/*
 * Supplies AmbulantClaimConverter instances by holding one Provider per converter dependency and
 * resolving all seven only when get() runs. The constructor and create just store the providers.
 * get() pulls a value from each provider and passes them to newInstance, which calls the
 * converter's constructor directly. Nothing is cached here, so each get() builds a new converter,
 * and whether its dependencies are shared depends on how their providers are scoped.
 */
package com.ibm.ega.android.claim.converter;

import com.ibm.ega.android.communication.converter.CodeableConceptConverter;
import com.ibm.ega.android.communication.converter.ItemConverter;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.converter.MoneyConverter;
import com.ibm.ega.android.communication.converter.OrganizationConverter;
import com.ibm.ega.android.communication.converter.PeriodConverter;
import com.ibm.ega.android.communication.converter.PractitionerConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AmbulantClaimConverter_Factory implements Factory<AmbulantClaimConverter> {
  private final Provider<MoneyConverter> moneyConverterProvider;

  private final Provider<PractitionerConverter> practitionerConverterProvider;

  private final Provider<OrganizationConverter> organizationConverterProvider;

  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  private final Provider<ItemConverter> itemConverterProvider;

  private final Provider<PeriodConverter> periodConverterProvider;

  /**
   * Unlike the other dependencies, this one is keyed by the generic type ModelConverter<MetaDTO,
   * Meta>, so Dagger injects whatever binding exists for that exact parameterized type; a binding
   * for a concrete class alone would not satisfy it.
   */
  private final Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider;

  public AmbulantClaimConverter_Factory(Provider<MoneyConverter> moneyConverterProvider,
      Provider<PractitionerConverter> practitionerConverterProvider,
      Provider<OrganizationConverter> organizationConverterProvider,
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<ItemConverter> itemConverterProvider,
      Provider<PeriodConverter> periodConverterProvider,
      Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider) {
    this.moneyConverterProvider = moneyConverterProvider;
    this.practitionerConverterProvider = practitionerConverterProvider;
    this.organizationConverterProvider = organizationConverterProvider;
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.itemConverterProvider = itemConverterProvider;
    this.periodConverterProvider = periodConverterProvider;
    this.metaConverterProvider = metaConverterProvider;
  }

  @Override
  public AmbulantClaimConverter get() {
    // Each provider is queried at call time, so a provider that throws stops construction before
    // the converter exists. The argument order must match the parameter list of newInstance.
    return newInstance(moneyConverterProvider.get(), practitionerConverterProvider.get(), organizationConverterProvider.get(), codeableConceptConverterProvider.get(), itemConverterProvider.get(), periodConverterProvider.get(), metaConverterProvider.get());
  }

  public static AmbulantClaimConverter_Factory create(Provider<MoneyConverter> moneyConverterProvider,
      Provider<PractitionerConverter> practitionerConverterProvider,
      Provider<OrganizationConverter> organizationConverterProvider,
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<ItemConverter> itemConverterProvider,
      Provider<PeriodConverter> periodConverterProvider,
      Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider) {
    return new AmbulantClaimConverter_Factory(moneyConverterProvider, practitionerConverterProvider, organizationConverterProvider, codeableConceptConverterProvider, itemConverterProvider, periodConverterProvider, metaConverterProvider);
  }

  /**
   * Builds the converter from objects the caller already holds, with no Provider involved; it adds
   * no checks, so null arguments reach the constructor unchanged.
   */
  public static AmbulantClaimConverter newInstance(MoneyConverter moneyConverter,
      PractitionerConverter practitionerConverter, OrganizationConverter organizationConverter,
      CodeableConceptConverter codeableConceptConverter, ItemConverter itemConverter,
      PeriodConverter periodConverter, ModelConverter<MetaDTO, Meta> metaConverter) {
    return new AmbulantClaimConverter(moneyConverter, practitionerConverter, organizationConverter, codeableConceptConverter, itemConverter, periodConverter, metaConverter);
  }
}
