/*
 * Wraps one loaded user profile for display on the profile settings screen.
 */
package com.ibm.health.ega.ui.settings.profile.presentation

import com.ibm.ega.android.profile.model.item.userprofile.UserProfile

data class ProfilePresentation(val info: UserProfile)
