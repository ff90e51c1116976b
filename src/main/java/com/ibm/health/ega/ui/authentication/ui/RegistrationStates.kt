package com.ibm.health.ega.ui.authentication.ui

import com.ibm.health.ega.ui.common.persistence.StoreEntity

/**
 * This class contains the list of states that describe the
 * current state
 * @property statesList List containing all the Registration states
 */
data class RegistrationStates(val statesList: List<RegistrationState> = emptyList()) : StoreEntity
