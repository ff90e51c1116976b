/*
 * Describes an immunization group by name, a stiko flag and its group codes, and matches those
 * codes against CVX codings. findActivityDefinition picks a definition whose target-disease
 * extension carries a CVX coding of this group. hasVaccineCoding tells whether a vaccine's code
 * appears among the group's CVX codings.
 */
package com.ibm.ega.immunization.models.groupcode.item

import com.ibm.ega.android.communication.models.items.ActivityDefinition
import com.ibm.ega.android.communication.models.items.Coding
import com.ibm.ega.android.communication.models.items.Extension

data class ImmunizationGroup(
    val groupName: String,
    val stiko: Boolean,
    val codes: List<ImmunizationGroupCode>
) {
    /**
     * finds the ActivityDefinition based on the CvxCoding
     */
    internal fun findActivityDefinition(using: List<ActivityDefinition>): ActivityDefinition? {
        var activityDefinition: ActivityDefinition? = null
        for (cc: ImmunizationGroupCode in codes) {
            // Both any calls stop early, so the result is the first definition in list order that
            // matches the first matching CVX coding.
            val found = cc.coding.any { coding ->
                coding.system == "http://hl7.org/fhir/sid/cvx" && using.any { definition ->
                    val matches = definition.extension?.any {
                        // A definition matches only if system and code both equal the group
                        // coding's and the code is non-null. A null valueCoding counts as no
                        // match.
                        it.url == Extension.Urls.EGA_TARGET_DISEASE.value && it.valueCoding?.let { valueCoding ->
                            valueCoding.system == coding.system && valueCoding.code == coding.code && valueCoding.code != null
                        } == true
                    } ?: false
                    if (matches) {
                        activityDefinition = definition
                    }
                    matches
                }
            }
            // stop at the first group code that yields a matching definition
            if (found) {
                break
            }
        }
        return activityDefinition
    }

    /**
     * checks whether one of the group codes contains the given CVX vaccine coding
     */
    internal fun hasVaccineCoding(vaccineCoding: Coding): Boolean {
        // Only the group coding's system is checked against CVX. The vaccine coding's system is
        // never compared.
        val code = vaccineCoding.code ?: return false
        return codes.any { cc: ImmunizationGroupCode ->
            cc.coding.any { coding ->
                code == coding.code && coding.system == "http://hl7.org/fhir/sid/cvx"
            }
        }
    }
}
