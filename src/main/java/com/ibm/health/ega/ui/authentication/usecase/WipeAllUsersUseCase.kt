/*
 * Clears every user's profile through the profile use case, then wipes the temporary store and
 * then the persistent store, in that order; if a step fails, the later steps do not run.
 */
package com.ibm.health.ega.ui.authentication.usecase

import com.ibm.ega.android.profile.EgaClearProfileUseCase
import com.ibm.health.ega.ui.common.persistence.MasterStore

import io.reactivex.Completable

class WipeAllUsersUseCase(
    val egaClearProfileUseCase: EgaClearProfileUseCase,
    val temporaryStore: MasterStore,
    val persistentStore: MasterStore
) {
    fun execute(): Completable {
        return egaClearProfileUseCase
            .clearAllUsers()
            .andThen(
                temporaryStore.wipe()
            )
            .andThen(
                persistentStore.wipe()
            )
    }
}
