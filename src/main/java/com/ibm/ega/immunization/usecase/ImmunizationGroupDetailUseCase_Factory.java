/*
 * Builds ImmunizationGroupDetailUseCase objects for Dagger from three collaborators: the
 * immunization interactor, a listable source of ImmunizationGroup items that reports EgaError, and
 * a filtering list of ActivityDefinition items keyed by ActivityDefinitionFilter. Each
 * collaborator arrives through its own provider, which is stored at construction and resolved only
 * when get() runs. Every get() produces a new use case, and whether use cases share collaborators
 * follows from their bindings.
 */
package com.ibm.ega.immunization.usecase;

import com.ibm.ega.android.common.EgaError;
import com.ibm.ega.android.common.EgaFilteringList;
import com.ibm.ega.android.common.Listable;
import com.ibm.ega.android.communication.models.items.ActivityDefinition;
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter;
import com.ibm.ega.immunization.EgaImmunizationInteractor;
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroup;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ImmunizationGroupDetailUseCase_Factory implements Factory<ImmunizationGroupDetailUseCase> {
  private final Provider<EgaImmunizationInteractor> immunizationInteractorProvider;

  /**
   * Typed by the Listable interface rather than a concrete interactor, so whatever implementation
   * is bound to this generic type is injected.
   */
  private final Provider<Listable<ImmunizationGroup, EgaError>> immunizationGroupInteractorProvider;

  /**
   * Likewise typed by the EgaFilteringList interface, with ActivityDefinitionFilter as the filter
   * and ActivityDefinition as the item.
   */
  private final Provider<EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition>> activityDefinitionInteractorProvider;

  public ImmunizationGroupDetailUseCase_Factory(
      Provider<EgaImmunizationInteractor> immunizationInteractorProvider,
      Provider<Listable<ImmunizationGroup, EgaError>> immunizationGroupInteractorProvider,
      Provider<EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition>> activityDefinitionInteractorProvider) {
    this.immunizationInteractorProvider = immunizationInteractorProvider;
    this.immunizationGroupInteractorProvider = immunizationGroupInteractorProvider;
    this.activityDefinitionInteractorProvider = activityDefinitionInteractorProvider;
  }

  @Override
  public ImmunizationGroupDetailUseCase get() {
    // Java evaluates arguments left to right, so the providers are called in constructor order:
    // the immunization interactor, then the group source, then the activity definitions.
    return newInstance(immunizationInteractorProvider.get(), immunizationGroupInteractorProvider.get(), activityDefinitionInteractorProvider.get());
  }

  public static ImmunizationGroupDetailUseCase_Factory create(
      Provider<EgaImmunizationInteractor> immunizationInteractorProvider,
      Provider<Listable<ImmunizationGroup, EgaError>> immunizationGroupInteractorProvider,
      Provider<EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition>> activityDefinitionInteractorProvider) {
    return new ImmunizationGroupDetailUseCase_Factory(immunizationInteractorProvider, immunizationGroupInteractorProvider, activityDefinitionInteractorProvider);
  }

  public static ImmunizationGroupDetailUseCase newInstance(
      EgaImmunizationInteractor immunizationInteractor,
      Listable<ImmunizationGroup, EgaError> immunizationGroupInteractor,
      EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition> activityDefinitionInteractor) {
    return new ImmunizationGroupDetailUseCase(immunizationInteractor, immunizationGroupInteractor, activityDefinitionInteractor);
  }
}
