/*
 * Wipes all data held for a user in three steps run one after another: it clears the profile, then
 * wipes the temporary master store, then wipes the user's persistent stores.
 */
package com.ibm.health.ega.ui.authentication

import com.ibm.ega.android.communication.LocalUser
import com.ibm.ega.android.profile.EgaClearProfileUseCase
import com.ibm.health.ega.ui.authentication.usecase.WipePersistentStoresForUserUseCase
import com.ibm.health.ega.ui.common.persistence.MasterStore
import io.reactivex.Completable

class WipeUserUseCase(private val egaClearProfileUseCase: EgaClearProfileUseCase,
                      private val temporaryStore: MasterStore,
                      private val wipePersistentStoresForUserUseCase: WipePersistentStoresForUserUseCase) {

    fun execute(user: LocalUser): Completable {
        // andThen subscribes to each step only after the one before completes, so an error in an
        // earlier step stops the later wipes from running.
        return egaClearProfileUseCase.clear(user)
                .andThen(temporaryStore.wipe())
                .andThen(wipePersistentStoresForUserUseCase.execute(user))
    }

}
