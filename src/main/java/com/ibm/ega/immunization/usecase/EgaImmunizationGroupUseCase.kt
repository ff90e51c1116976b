/*
 * Declares a contract for asynchronously listing immunization grouping results, either unfiltered
 * or narrowed by an activity definition filter.
 */
package com.ibm.ega.immunization.usecase

import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroupingResult

import io.reactivex.Single

interface EgaImmunizationGroupUseCase {
    fun list(): Single<ImmunizationGroupingResult>
    fun list(filter: ActivityDefinitionFilter): Single<ImmunizationGroupingResult>
}
