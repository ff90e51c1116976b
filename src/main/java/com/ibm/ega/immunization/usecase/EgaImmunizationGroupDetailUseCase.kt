/*
 * Declares a contract that, given a group name and a filter, asynchronously yields that group's
 * grouped immunizations.
 */
package com.ibm.ega.immunization.usecase

import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter
import com.ibm.ega.immunization.models.groupcode.item.GroupedImmunizations

import io.reactivex.Single

interface EgaImmunizationGroupDetailUseCase {
    fun get(groupName: String, filter: ActivityDefinitionFilter): Single<GroupedImmunizations>
}
