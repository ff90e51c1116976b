/*
 * Refreshes the user profile and turns the fields that are present into a list of string resource
 * ids describing the accessed data. execute runs the refresh on the IO dispatcher and publishes
 * the ids into accessedInformation. A failed refresh is rethrown as an exception to the caller.
 */
package com.ibm.health.ega.ui.settings.accessofinfo

import arrow.core.Either

import com.elvitro.reactivestate.MutableValueFlow
import com.elvitro.reactivestate.dispatchers
import com.ibm.ega.android.communication.models.items.HumanName
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.ega.android.profile.model.item.userprofile.UserProfile
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.di.egaDeps

import kotlinx.coroutines.withContext
import kotlinx.coroutines.rx2.await

class AccessOfInformationUseCase(
    private val profileInteractor: EgaUserProfileInteractor = egaDeps.profile.userProfileInteractor()
) {
    /**
     * This starts as an empty list and keeps its last value until an execute call succeeds.
     */
    val accessedInformation = MutableValueFlow(emptyList<Int>())

    suspend fun execute() {
        withContext(dispatchers.io) {
            withContext(dispatchers.io) {
                // Only the first item that refresh emits is used. A Left result is thrown, so the
                // previous list stays in place.
                accessedInformation.value = profileInteractor.refresh().map {
                    when (val result = it.first()) {
                        is Either.Left -> throw result.value.asException()
                        is Either.Right -> buildAccessedProfileDataInformation(result.value)
                    }
                }.await()
            }
        }
    }

    /**
     * The order is title, forename, name, insurance number, then the id bullet, which is always
     * present. For example, a profile with a name but no family name and no insurance number gives
     * title, forename and id.
     */
    private fun buildAccessedProfileDataInformation(profile: UserProfile): List<Int> {
        return listOfNotNull(
            profile.name?.let {
                getProfileTitle(it)
                R.string.ega_settings_disclosure_profile_title_bullet
            },
            profile.name?.let {
                getGivenName(it)
                R.string.ega_settings_disclosure_profile_forename_bullet
            },
            profile.name?.family?.let { R.string.ega_settings_disclosure_profile_name_bullet },
            profile.insuranceNumber?.let { R.string.ega_settings_disclosure_profile_vsnr_bullet },
            R.string.ega_settings_disclosure_profile_egaid_bullet
        )
    }

    /**
     * This joins the given names with no separator, so Anna and Maria give AnnaMaria; a null list
     * gives an empty string.
     */
    private fun getGivenName(humanName: HumanName): String {
        var givenName = ""
        humanName.given?.forEach { name -> givenName += name }
        return givenName
    }

    private fun getProfileTitle(humanName: HumanName): String {
        var profileTitle = ""
        humanName.prefix?.forEach { name -> profileTitle += name }
        return profileTitle
    }

}
