/*
 * Deletes the user's extended core data, exposed as an RxJava Completable.
 */
package com.ibm.health.ega.ui.settings.profile.usecases

import com.ibm.ega.android.profile.EgaUserProfileInteractor
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxCompletable

class DeleteExtendedCoreDataUseCase(private val profileInteractor: EgaUserProfileInteractor) {
    /**
     * The suspend call runs on each subscription; any exception it throws becomes the
     * Completable's error.
     */
    fun execute(): Completable =
        rxCompletable { profileInteractor.deleteExtendedCoreData() }
}
