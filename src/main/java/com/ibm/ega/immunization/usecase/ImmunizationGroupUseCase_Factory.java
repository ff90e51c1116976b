/*
 * Builds ImmunizationGroupUseCase objects for Dagger from the same three collaborator types, in
 * the same order, as the group detail use case factory: the immunization interactor, an
 * ImmunizationGroup listable that reports EgaError, and an ActivityDefinition filtering list. The
 * providers are held from construction and resolved at each get(), which returns a new use case
 * every time.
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

public final class ImmunizationGroupUseCase_Factory implements Factory<ImmunizationGroupUseCase> {
  private final Provider<EgaImmunizationInteractor> immunizationInteractorProvider;

  /**
   * Generic interface type, so the binding for Listable<ImmunizationGroup, EgaError> decides which
   * implementation arrives here.
   */
  private final Provider<Listable<ImmunizationGroup, EgaError>> immunizationGroupInteractorProvider;

  /**
   * Filtering source of activity definitions keyed by ActivityDefinitionFilter; this factory knows
   * only the interface.
   */
  private final Provider<EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition>> activityDefinitionInteractorProvider;

  public ImmunizationGroupUseCase_Factory(
      Provider<EgaImmunizationInteractor> immunizationInteractorProvider,
      Provider<Listable<ImmunizationGroup, EgaError>> immunizationGroupInteractorProvider,
      Provider<EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition>> activityDefinitionInteractorProvider) {
    this.immunizationInteractorProvider = immunizationInteractorProvider;
    this.immunizationGroupInteractorProvider = immunizationGroupInteractorProvider;
    this.activityDefinitionInteractorProvider = activityDefinitionInteractorProvider;
  }

  @Override
  public ImmunizationGroupUseCase get() {
    // Arguments are evaluated left to right, so the providers run in field order, and a provider
    // that throws stops construction before the later ones are asked.
    return newInstance(immunizationInteractorProvider.get(), immunizationGroupInteractorProvider.get(), activityDefinitionInteractorProvider.get());
  }

  public static ImmunizationGroupUseCase_Factory create(
      Provider<EgaImmunizationInteractor> immunizationInteractorProvider,
      Provider<Listable<ImmunizationGroup, EgaError>> immunizationGroupInteractorProvider,
      Provider<EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition>> activityDefinitionInteractorProvider) {
    // Each call creates a distinct factory holding the three providers.
    return new ImmunizationGroupUseCase_Factory(immunizationInteractorProvider, immunizationGroupInteractorProvider, activityDefinitionInteractorProvider);
  }

  public static ImmunizationGroupUseCase newInstance(
      EgaImmunizationInteractor immunizationInteractor,
      Listable<ImmunizationGroup, EgaError> immunizationGroupInteractor,
      EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition> activityDefinitionInteractor) {
    return new ImmunizationGroupUseCase(immunizationInteractor, immunizationGroupInteractor, activityDefinitionInteractor);
  }
}
