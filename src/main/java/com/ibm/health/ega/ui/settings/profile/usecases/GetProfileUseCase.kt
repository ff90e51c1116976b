/*
 * Loads a refreshed user profile for display, but only after a key-generation signal has
 * completed.
 */
package com.ibm.health.ega.ui.settings.profile.usecases

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.profile.EgaUserProfileInteractor
import com.ibm.ega.android.profile.model.item.userprofile.UserProfile
import com.ibm.health.ega.ui.settings.profile.presentation.ProfilePresentation
import io.reactivex.Single
import io.reactivex.subjects.CompletableSubject

class GetProfileUseCase(
    private val profileInteractor: EgaUserProfileInteractor
) {
    /**
     * toSingleDefault emits its ignored placeholder only when the subject completes, so nothing is
     * emitted until then; a subject error fails the result.
     */
    fun execute(keyGeneratedSubject: CompletableSubject): Single<ProfilePresentation> =
        Single.zip(
            profileInteractor.refresh(),
            keyGeneratedSubject.toSingleDefault(""), { profile, _ ->
                profile.first().fold(toError(), toPresentation())
            })

    private fun toPresentation(): (UserProfile) -> ProfilePresentation = {
        ProfilePresentation(it)
    }

    /**
     * Throwing inside the zip function turns an EgaError into the Single's onError.
     */
    private fun toError(): (EgaError) -> Nothing = {
        throw it.asException()
    }
}
