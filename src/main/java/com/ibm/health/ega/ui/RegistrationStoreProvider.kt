/*
 * Supplies the persisted entity store for RegistrationState on demand; egaDeps is read on each
 * call, not when the object is created.
 */
package com.ibm.health.ega.ui

import com.ibm.health.ega.ui.authentication.ui.RegistrationState
import com.ibm.health.ega.ui.common.persistence.EntityStore
import com.ibm.health.ega.ui.di.egaDeps

internal object RegistrationStoreProvider :
    (() -> EntityStore<RegistrationState>) {
    override fun invoke(): EntityStore<RegistrationState> {
        return egaDeps.persistentMasterStore.getEntityStore(
            RegistrationState::class.java
        )
    }
}
