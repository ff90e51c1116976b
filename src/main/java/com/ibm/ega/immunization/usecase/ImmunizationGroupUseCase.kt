/*
 * Builds immunization grouping results split into recommended and further groups. The unfiltered
 * list refreshes groups and immunizations, then pairs each group with the immunizations that share
 * a vaccine coding and with its activity definition. It splits the items by each group's own stiko
 * flag. The filtered list reuses that result and splits it again: groups with a CVX code named as
 * a target disease by a filtered activity definition become recommended and all others further. In
 * that overload, stiko is rewritten to match the new split.
 */
package com.ibm.ega.immunization.usecase

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.EgaFilteringList
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.types.sequence
import com.ibm.ega.android.common.types.sequenceLeft
import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter
import com.ibm.ega.android.communication.models.items.Extension
import com.ibm.ega.immunization.EgaImmunizationInteractor
import com.ibm.ega.immunization.models.groupcode.item.GroupedImmunizations
import com.ibm.ega.immunization.models.groupcode.item.GroupedImmunizationsItem
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroup
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroupCode
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroupingResult
import com.ibm.ega.immunization.models.groupcode.item.ImmunizationGroupingResultItem

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ImmunizationGroupUseCase @Inject constructor(
    private val immunizationInteractor: EgaImmunizationInteractor,
    private val immunizationGroupInteractor: Listable<ImmunizationGroup, EgaError>,
    private val activityDefinitionInteractor: EgaFilteringList<ActivityDefinitionFilter, ActivityDefinition>
) : EgaImmunizationGroupUseCase {

    override fun list(): Single<ImmunizationGroupingResult> {
        // Groups and immunizations are refreshed rather than just listed, so every call triggers a
        // fresh load, and each filtered call does too. Activity definitions use list().
        return Single.zip(
            immunizationGroupInteractor.refresh(),
            immunizationInteractor.refresh(),
            activityDefinitionInteractor.list(),
            Function3 { groups, immunizations, activityDefinitions ->

                val builder = mutableListOf<GroupedImmunizationsItem>()
                // Items keep the order of the groups. An immunization whose codings match several
                // groups appears under each of them.
                groups.sequence().forEach { group ->
                    val groupImmunizations = immunizations.sequence().filter { immunization ->
                        immunization.vaccineCode.coding.any { coding ->
                            group.hasVaccineCoding(coding)
                        }
                    }

                    builder.add(
                        GroupedImmunizationsItem(
                            activityDefinition = group.findActivityDefinition(activityDefinitions),
                            group = group,
                            immunizations = groupImmunizations
                        )
                    )
                }

                // Only group and immunization errors are collected here, with group errors first.
                // A failure of activityDefinitionInteractor reaches the caller through zip
                // instead.
                val errors: MutableList<EgaError> =
                    groups.sequenceLeft().toMutableList().apply { addAll(immunizations.sequenceLeft()) }
                // This split relies on the stiko value already set on each group; the filtered
                // overload replaces that value.
                val recommended = builder.filter { it.group.stiko }
                val further = builder.filter { !it.group.stiko }

                ImmunizationGroupingResultItem(
                    recommended = recommended,
                    further = further,
                    errors = errors
                )
            })

    }

    override fun list(filter: ActivityDefinitionFilter): Single<ImmunizationGroupingResult> {
        return Single.zip(
            list(),
            activityDefinitionInteractor.list(filter),
            BiFunction { groupingResult: ImmunizationGroupingResult,
                        activityDefinitions: List<ActivityDefinition> ->

                val combined = groupingResult.recommended.toMutableList().apply { addAll(groupingResult.further) }
                // This resolves to the private extension below rather than the standard predicate
                // filter, because its argument is a list of activity definitions.
                val filteredItems = combined.filter(activityDefinitions)
                val filteredItemsForRecommended = filteredItems.setStiko(true)

                // contains compares by equals against items taken from combined, so an item goes
                // to further only when no equal item was kept. Example: combined [A, B, C] with
                // only B matching gives recommended [B] and further [A, C].
                val filteredItemsForFurther = mutableListOf<GroupedImmunizations>().apply {
                    combined.forEach {
                        if (!filteredItems.contains(it)) {
                            add(it)
                        }
                    }
                }.setStiko(false)

                ImmunizationGroupingResultItem(
                    recommended = filteredItemsForRecommended,
                    further = filteredItemsForFurther,
                    errors = groupingResult.errors
                )
            })
    }

    /**
     * Returns new items rather than changing the old ones. Each group is copied with the given
     * stiko flag, while its activity definition and immunizations carry over unchanged.
     */
    private fun List<GroupedImmunizations>.setStiko(stiko: Boolean): List<GroupedImmunizations> {
        val result = mutableListOf<GroupedImmunizations>()
        forEach {
            result.add(
                GroupedImmunizationsItem(
                    activityDefinition = it.activityDefinition,
                    group = it.group.copy(stiko = stiko),
                    immunizations = it.immunizations
                )
            )
        }
        return result
    }

    /**
     * Keeps, in their original order, the items whose group has a code that
     * findImmunizationGroupCode finds. An empty definition list keeps nothing.
     */
    internal fun List<GroupedImmunizations>.filter(using: List<ActivityDefinition>): List<GroupedImmunizations> {
        val filtered = mutableListOf<GroupedImmunizations>()
        forEach { groupedImmunization ->
            if (groupedImmunization.group.findImmunizationGroupCode(using) != null) {
                filtered.add(groupedImmunization)
            }
        }
        return filtered
    }

    // First group code with a CVX coding that is a target disease of one of the given activity definitions
    internal fun ImmunizationGroup.findImmunizationGroupCode(using: List<ActivityDefinition>): ImmunizationGroupCode? {
        return codes.firstOrNull { code ->
            code.coding.any { coding ->
                coding.system == "http://hl7.org/fhir/sid/cvx" && using.any { activityDefinition ->
                    activityDefinition.extension?.any { extension ->
                        val valueCoding = extension.valueCoding
                        // A match needs the target-disease extension URL and a valueCoding with
                        // the same system and code as the group coding, and the code must not be
                        // null. Example: a group coding CVX with code c matches a definition whose
                        // target-disease extension holds CVX with code c, but not one holding a
                        // different code. A null extension list yields null, which fails the
                        // comparison with true.
                        extension.url == Extension.Urls.EGA_TARGET_DISEASE.value &&
                            valueCoding != null &&
                            valueCoding.system == coding.system &&
                            valueCoding.code == coding.code &&
                            valueCoding.code != null
                    } == true
                }
            }
        }
    }
}
