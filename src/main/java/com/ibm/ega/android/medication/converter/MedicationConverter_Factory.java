/*
 * Supplies MedicationConverter instances to Dagger from seven providers: address, coding,
 * codeable-concept, meta, organization, practitioner and quantity converters. The meta dependency
 * is typed as the generic ModelConverter<MetaDTO, Meta> rather than a named converter class, so
 * whatever binding the graph has for that generic type is used. get() resolves all seven providers
 * on every call and passes them to newInstance, which runs the constructor. create builds a
 * factory around the providers.
 */
package com.ibm.ega.android.medication.converter;

import com.ibm.ega.android.communication.converter.AddressConverter;
import com.ibm.ega.android.communication.converter.CodeableConceptConverter;
import com.ibm.ega.android.communication.converter.ModelConverter;
import com.ibm.ega.android.communication.converter.OrganizationConverter;
import com.ibm.ega.android.communication.converter.PractitionerConverter;
import com.ibm.ega.android.communication.converter.QuantityConverter;
import com.ibm.ega.android.communication.converter.coding.CodingConverter;
import com.ibm.ega.android.communication.models.items.Meta;
import com.ibm.ega.android.communication.models.meta.MetaDTO;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MedicationConverter_Factory implements Factory<MedicationConverter> {
  private final Provider<AddressConverter> addressConverterProvider;

  private final Provider<CodingConverter> codingConverterProvider;

  private final Provider<CodeableConceptConverter> codeableConceptConverterProvider;

  /**
   * Generic type arguments are part of Dagger's binding key, so this needs a binding for
   * ModelConverter with exactly MetaDTO and Meta. A binding for MetaConverter alone does not
   * satisfy it unless the graph maps one to the other.
   */
  private final Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider;

  private final Provider<OrganizationConverter> organizationConverterProvider;

  private final Provider<PractitionerConverter> practitionerConverterProvider;

  private final Provider<QuantityConverter> quantityConverterProvider;

  /**
   * Only stores the providers; nothing is requested from them until get() runs.
   */
  public MedicationConverter_Factory(Provider<AddressConverter> addressConverterProvider, Provider<CodingConverter> codingConverterProvider, Provider<CodeableConceptConverter> codeableConceptConverterProvider, Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider, Provider<OrganizationConverter> organizationConverterProvider, Provider<PractitionerConverter> practitionerConverterProvider, Provider<QuantityConverter> quantityConverterProvider) {
    this.addressConverterProvider = addressConverterProvider;
    this.codingConverterProvider = codingConverterProvider;
    this.codeableConceptConverterProvider = codeableConceptConverterProvider;
    this.metaConverterProvider = metaConverterProvider;
    this.organizationConverterProvider = organizationConverterProvider;
    this.practitionerConverterProvider = practitionerConverterProvider;
    this.quantityConverterProvider = quantityConverterProvider;
  }

  @Override
  public MedicationConverter get() {
    // Providers are resolved left to right in parameter order, and the factory keeps no result, so
    // each call returns a new MedicationConverter.
    return newInstance(addressConverterProvider.get(), codingConverterProvider.get(), codeableConceptConverterProvider.get(), metaConverterProvider.get(), organizationConverterProvider.get(), practitionerConverterProvider.get(), quantityConverterProvider.get());
  }

  public static MedicationConverter_Factory create(Provider<AddressConverter> addressConverterProvider, Provider<CodingConverter> codingConverterProvider, Provider<CodeableConceptConverter> codeableConceptConverterProvider, Provider<ModelConverter<MetaDTO, Meta>> metaConverterProvider, Provider<OrganizationConverter> organizationConverterProvider, Provider<PractitionerConverter> practitionerConverterProvider, Provider<QuantityConverter> quantityConverterProvider) {
    return new MedicationConverter_Factory(addressConverterProvider, codingConverterProvider, codeableConceptConverterProvider, metaConverterProvider, organizationConverterProvider, practitionerConverterProvider, quantityConverterProvider);
  }

  /**
   * Lets code that already holds the seven converters build a MedicationConverter without
   * providers. get() funnels through here, so there is one constructor call site.
   */
  public static MedicationConverter newInstance(AddressConverter addressConverter, CodingConverter codingConverter, CodeableConceptConverter codeableConceptConverter, ModelConverter<MetaDTO, Meta> metaConverter, OrganizationConverter organizationConverter, PractitionerConverter practitionerConverter, QuantityConverter quantityConverter) {
    return new MedicationConverter(addressConverter, codingConverter, codeableConceptConverter, metaConverter, organizationConverter, practitionerConverter, quantityConverter);
  }
}
