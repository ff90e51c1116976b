/*
 * Removes one user's entries from two entity stores, the registration states and the
 * prerequisites. Each store is first loaded, with an empty list as the default, and then updated
 * by filtering out the entries whose user string equals the mapper's string for the given user.
 * The prerequisites store is only touched after the registration store's update has completed.
 */
package com.ibm.health.ega.ui.authentication.usecase

import com.ibm.ega.android.communication.LocalUser
import com.ibm.health.ega.ui.authentication.ui.RegistrationStates
import com.ibm.health.ega.ui.authentication.usecase.mapper.LocalUserMapper
import com.ibm.health.ega.ui.common.persistence.EntityStore

import io.reactivex.Completable

class WipePersistentStoresForUserUseCase(
    private val localUser: LocalUser,
    private val registrationStore: EntityStore<RegistrationStates>,
    private val prerequisitesStore: EntityStore<PrerequisitesFulfilledUseCase.Prerequisites>,
    private val userMapper: LocalUserMapper
) {

    /**
     * Wipes the registration states and prerequisites of a given user.
     */
    fun execute(user: LocalUser = localUser): Completable {
        // The empty list is the default when nothing is stored yet. The loaded value itself is
        // discarded, because update hands the states to filter to its own lambda.
        return registrationStore
            .loadOrInitializeDefault(RegistrationStates(emptyList()))
            .flatMap {
                registrationStore.update { iStates -> removeUserStates(iStates, user) }
            }
            .ignoreElement()
            .run {
                andThen(
                    prerequisitesStore
                        .loadOrInitializeDefault(
                            PrerequisitesFulfilledUseCase.Prerequisites(emptyList())
                        )
                        .flatMap {
                            prerequisitesStore.update { iPrerequisites ->
                                removeUserPrerequisites(
                                    iPrerequisites,
                                    user
                                )
                            }
                        }
                        .ignoreElement()
                )
            }
    }

    /**
     * Keeps every state whose user string differs from the mapped user; if no entry matches, the
     * copy holds the same list as before.
     */
    fun removeUserStates(states: RegistrationStates, user: LocalUser): RegistrationStates =
        states.copy(statesList = states.statesList.filter { it.user != userMapper.toString(user) })

    fun removeUserPrerequisites(
        prerequisites: PrerequisitesFulfilledUseCase.Prerequisites,
        user: LocalUser
    ): PrerequisitesFulfilledUseCase.Prerequisites =
        prerequisites.copy(prerequisitesList = prerequisites.prerequisitesList.filter { it.localUser != userMapper.toString(user) })
}
