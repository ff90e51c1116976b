package com.ibm.health.ega.ui.authentication.ui

import com.ibm.health.ega.ui.common.persistence.StoreEntity

/**
 * This class contains the state for the Registration
 * @property user username of the user
 * @property isNewRegistrationFlow boolean value to detect the new registration flow
 */
data class RegistrationState(
    val user: String?,
    val isNewRegistrationFlow: Boolean,
) : StoreEntity
