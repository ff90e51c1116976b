/*
 * Records and reports, per local user, whether that user's prerequisites are fulfilled. All
 * entries are kept as one list in an entity store obtained from MasterStore. Each entry stores its
 * user as a string produced by LocalUserMapper. It is matched by mapping that string back and
 * comparing it with the config's local user. Reading gives false when no entry matches. Writing
 * replaces the matching entry with a fulfilled copy or appends a new fulfilled entry.
 */
package com.ibm.health.ega.ui.authentication.usecase

import com.ibm.ega.android.communication.LocalUser
import com.ibm.health.ega.ui.authentication.usecase.mapper.LocalUserMapper
import com.ibm.health.ega.ui.common.persistence.MasterStore
import com.ibm.health.ega.ui.common.persistence.StoreEntity
import com.ibm.health.ega.ui.config.EgaOAuthClientConfig
import io.reactivex.Completable
import io.reactivex.Single

class PrerequisitesFulfilledUseCase constructor(
  private val sharedPrefs: MasterStore,
  private val egaOAuthClientConfig: EgaOAuthClientConfig,
  private val userMapper: LocalUserMapper
) {

  data class Prerequisites(
    val prerequisitesList: List<Prerequisite> = emptyList()
  ) : StoreEntity

  data class Prerequisite(
    val localUser: String?,
    val fulfilled: Boolean
  ) : StoreEntity

  /**
   * Loading an uninitialized store starts it with an empty list, so the first call yields false.
   */
  fun hasPrerequisitesFulfilled(): Single<Boolean> {
    val prerequisitesStore = sharedPrefs.getEntityStore<Prerequisites>()

    return prerequisitesStore
      .loadOrInitialize(Single.just(Prerequisites(emptyList())))
      .map { prerequisites ->
        prerequisites
          .prerequisitesList
          .find { prerequisite -> userMapper.toLocalUser(prerequisite.localUser) == localUser }
          ?.fulfilled ?: false
      }
  }

  fun setPrerequisitesFulfilled(): Completable {
    val prerequisitesStore = sharedPrefs.getEntityStore<Prerequisites>()

    return Completable.fromSingle(
      prerequisitesStore.loadOrInitialize(Single.just(Prerequisites(emptyList())))
        .flatMap { prerequisites ->
          val updatedPrerequisite = findAndUpdatePrerequisite(prerequisites)

          // This match uses the same comparison as updateExistingPrerequisite, so a found entry is
          // replaced in place and never duplicated.
          val updatedPrerequisites = if (updatedPrerequisite != null) {
            updateExistingPrerequisite(prerequisites, updatedPrerequisite)
          } else {
            addNewPrerequisite(prerequisites)
          }

          // The update copies the store's current value but replaces its whole list with the list
          // computed from the earlier load.
          prerequisitesStore.update { current ->
            current.copy(updatedPrerequisites)
          }
        },
    )
  }

  private fun addNewPrerequisite(prerequisites: Prerequisites) =
    prerequisites.prerequisitesList + Prerequisite(
      localUser = userMapper.toString(localUser),
      fulfilled = true
    )

  private fun updateExistingPrerequisite(
    prerequisites: Prerequisites,
    updatedPrerequisite: Prerequisite
  ) = prerequisites.prerequisitesList.map { prerequisite ->
    if (userMapper.toLocalUser(prerequisite.localUser) == localUser) {
      updatedPrerequisite
    } else {
      prerequisite
    }
  }

  private fun findAndUpdatePrerequisite(
    prerequisites: Prerequisites
  ) = prerequisites
    .prerequisitesList
    .find { prerequisite -> userMapper.toLocalUser(prerequisite.localUser) == localUser }
    ?.copy(fulfilled = true)

  /**
   * This getter has no backing field, so every match reads the local user from the config again.
   */
  private val localUser: LocalUser
    get() = egaOAuthClientConfig.localUser
}
