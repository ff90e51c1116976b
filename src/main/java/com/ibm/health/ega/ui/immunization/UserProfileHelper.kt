/*
 * Builds an activity definition filter from a user profile's birth date and gender.
 */
package com.ibm.health.ega.ui.immunization

import com.ibm.ega.android.communication.models.items.ActivityDefinitionFilter
import com.ibm.ega.android.profile.model.item.userprofile.UserProfile

object UserProfileHelper {
    /**
     * Returns null when either the birth date or the gender is missing, since the filter needs
     * both.
     */
    fun createActivityDefinitionFilter(profile: UserProfile): ActivityDefinitionFilter? =
            profile.birthDate?.let { birthDate ->
                profile.gender?.let { gender ->
                    ActivityDefinitionFilter(birthDate, gender)
                }
            }
}
