/*
 * Provides HospitalClaimConverter instances by storing seven dependency providers and resolving
 * them lazily. The factory is built through the constructor or create. Then get() pulls one value
 * from every provider and passes them to newInstance in the order the converter's constructor
 * expects. The factory keeps no instance, so each get() returns a new converter; any sharing of
 * the converters it depends on comes from the providers' own scoping.
 */
package com.ibm.ega.android.claim.converter;

import com.ibm.ega.android.communication.converter.CodeableConceptConverter;
import com.ibm.ega.android.communication.converter.ItemConverter;
import com.ibm.ega.android.communication.converter.MetaConverter;
import com.ibm.ega.android.communication.converter.MoneyConverter;
import com.ibm.ega.android.communication.converter.OrganizationConverter;
import com.ibm.ega.android.communication.converter.PeriodConverter;
import com.ibm.ega.android.communication.converter.ServerFlagConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HospitalClaimConverter_Factory implements Factory<HospitalClaimConverter> {
  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  private final Provider<ItemConverter> itemConverterProvider;

  /**
   * This dependency is requested as the concrete MetaConverter type. It therefore resolves against
   * a different binding key than the ModelConverter<MetaDTO, Meta> used by
   * AmbulantClaimConverter_Factory, and changing one binding does not affect the other.
   */
  private final Provider<MetaConverter> metaConverterProvider;

  private final Provider<MoneyConverter> moneyConverterProvider;

  private final Provider<OrganizationConverter> organizationConverterProvider;

  private final Provider<PeriodConverter> periodConverterProvider;

  private final Provider<ServerFlagConverter> serverFlagConverterProvider;

  /**
   * Keeps the providers without calling them, so no dependency is created until get() runs.
   */
  public HospitalClaimConverter_Factory(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<ItemConverter> itemConverterProvider, Provider<MetaConverter> metaConverterProvider,
      Provider<MoneyConverter> moneyConverterProvider,
      Provider<OrganizationConverter> organizationConverterProvider,
      Provider<PeriodConverter> periodConverterProvider,
      Provider<ServerFlagConverter> serverFlagConverterProvider) {
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.itemConverterProvider = itemConverterProvider;
    this.metaConverterProvider = metaConverterProvider;
    this.moneyConverterProvider = moneyConverterProvider;
    this.organizationConverterProvider = organizationConverterProvider;
    this.periodConverterProvider = periodConverterProvider;
    this.serverFlagConverterProvider = serverFlagConverterProvider;
  }

  @Override
  public HospitalClaimConverter get() {
    // All seven dependency types are distinct, so passing them in the wrong order fails to compile
    // instead of silently swapping values. Providers are queried left to right, and an exception
    // from one stops the build.
    return newInstance(codeableConceptConverterProvider.get(), itemConverterProvider.get(), metaConverterProvider.get(), moneyConverterProvider.get(), organizationConverterProvider.get(), periodConverterProvider.get(), serverFlagConverterProvider.get());
  }

  public static HospitalClaimConverter_Factory create(
      Provider<CodeableConceptConverter> codeableConceptConverterProvider,
      Provider<ItemConverter> itemConverterProvider,
      Provider<MetaConverter> metaConverterProvider,
      Provider<MoneyConverter> moneyConverterProvider,
      Provider<OrganizationConverter> organizationConverterProvider,
      Provider<PeriodConverter> periodConverterProvider,
      Provider<ServerFlagConverter> serverFlagConverterProvider) {
    return new HospitalClaimConverter_Factory(codeableConceptConverterProvider, itemConverterProvider, metaConverterProvider, moneyConverterProvider, organizationConverterProvider, periodConverterProvider, serverFlagConverterProvider);
  }

  /**
   * Static path that takes already built converters and calls the HospitalClaimConverter
   * constructor directly, skipping every Provider.
   */
  public static HospitalClaimConverter newInstance(
      CodeableConceptConverter codeableConceptConverter, ItemConverter itemConverter,
      MetaConverter metaConverter, MoneyConverter moneyConverter,
      OrganizationConverter organizationConverter, PeriodConverter periodConverter,
      ServerFlagConverter serverFlagConverter) {
    return new HospitalClaimConverter(codeableConceptConverter, itemConverter, metaConverter, moneyConverter, organizationConverter, periodConverter, serverFlagConverter);
  }
}
