/*
 * Creates CheckupExaminationGroupUseCase instances from an EgaProcedureInteractor and an
 * EgaFilteringList of ActivityDefinition items filtered by ActivityDefinitionFilter. The
 * constructor or create stores both providers. Each get call reads them in that order and passes
 * the values to the use case constructor. No instance is retained between calls.
 */
package com.ibm.ega.android.procedure.usecase;

import com.ibm.ega.android.common.EgaFilteringList;
import com.ibm.ega.android.communication.models.items.ActivityDefinition;
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter;
import com.ibm.ega.android.procedure.EgaProcedureInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckupExaminationGroupUseCase_Factory implements Factory<CheckupExaminationGroupUseCase> {
  private final Provider<EgaProcedureInteractor> procedureInteractorProvider;

  /**
   * Typed as the EgaFilteringList interface rather than a concrete interactor class, so whatever
   * is bound to EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition> is injected here.
   */
  private final Provider<EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition>> activityDefinitionInteractorProvider;

  public CheckupExaminationGroupUseCase_Factory(
      Provider<EgaProcedureInteractor> procedureInteractorProvider,
      Provider<EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition>> activityDefinitionInteractorProvider) {
    this.procedureInteractorProvider = procedureInteractorProvider;
    this.activityDefinitionInteractorProvider = activityDefinitionInteractorProvider;
  }

  @Override
  public CheckupExaminationGroupUseCase get() {
    // The procedure interactor is resolved before the filtering list, matching the constructor's
    // parameter order.
    return newInstance(procedureInteractorProvider.get(), activityDefinitionInteractorProvider.get());
  }

  public static CheckupExaminationGroupUseCase_Factory create(
      Provider<EgaProcedureInteractor> procedureInteractorProvider,
      Provider<EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition>> activityDefinitionInteractorProvider) {
    // Same effect as the constructor; the two provider types differ, so swapped arguments fail to
    // compile.
    return new CheckupExaminationGroupUseCase_Factory(procedureInteractorProvider, activityDefinitionInteractorProvider);
  }

  public static CheckupExaminationGroupUseCase newInstance(
      EgaProcedureInteractor procedureInteractor,
      EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition> activityDefinitionInteractor) {
    // Builds directly from dependencies the caller already holds, bypassing both providers.
    return new CheckupExaminationGroupUseCase(procedureInteractor, activityDefinitionInteractor);
  }
}
