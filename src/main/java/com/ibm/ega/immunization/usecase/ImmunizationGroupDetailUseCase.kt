/*
 * Looks up one immunization group by name and combines it with its matching immunizations and an
 * activity definition. Four sources load together: groups, immunizations, filtered activity
 * definitions and all activity definitions. The combiner picks the named group and keeps only
 * immunizations that share one of its vaccine codings. The stiko flag depends only on whether the
 * filtered definitions contain a match for the group.
 */
package com.ibm.ega.immunization.usecase

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.EgaFilteringList
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter
import com.ibm.ega.immunization.EgaImmunizationInteractor
import com.ibm.ega.immunization.models.groupcode.item.GroupedImmunizations
import com.ibm.ega.immunization.models.groupcode.item.GroupedImmunizationsItem
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroup

import io.reactivex.Single
import io.reactivex.functions.Function4

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ImmunizationGroupDetailUseCase @Inject constructor(
    private val immunizationInteractor: EgaImmunizationInteractor,
    private val immunizationGroupInteractor: Listable<ImmunizationGroup, EgaError>,
    private val activityDefinitionInteractor: EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition>
) : EgaImmunizationGroupDetailUseCase {

    override fun get(
        groupName: String,
        filter: ActivityDefinitionFilter
    ): Single<GroupedImmunizations> {
        // Single.zip waits for all four sources. If any source fails, or the combiner throws, the
        // returned Single fails with that error and emits nothing.
        return Single.zip(
            immunizationGroupInteractor.list(),
            immunizationInteractor.list(),
            activityDefinitionInteractor.list(filter),
            activityDefinitionInteractor.list(),
            Function4 { groups, immunizations, activityDefinitions, allActivityDefinitions ->
                val requestedGroup = groups.sequence().firstOrNull { group -> group.groupName == groupName }
                // When no group matches, the safe call compared to true rejects every coding, so
                // this list is empty; the throw below ends the call in that case anyway.
                val matchingImmunizations = immunizations.sequence().filter { immunization ->
                    immunization.vaccineCode.coding.any { coding ->
                        requestedGroup?.hasVaccineCoding(coding) == true
                    }
                }

                // Only a definition found with the given filter marks the group as stiko
                val matchingActivityDefinition =
                    requestedGroup?.findActivityDefinition(activityDefinitions)

                // The activity definition falls back to the unfiltered set, so a group outside the
                // filter still gets a definition but has stiko false. A missing group throws
                // NoSuchElementException, which zip delivers as an error.
                GroupedImmunizationsItem(
                    activityDefinition = matchingActivityDefinition
                        ?: requestedGroup?.findActivityDefinition(allActivityDefinitions),
                    group = requestedGroup?.copy(stiko = matchingActivityDefinition != null)
                        ?: throw NoSuchElementException("No group found with name $groupName"),
                    immunizations = matchingImmunizations
                )
            }
        )
    }
}
