/*
 * The three login states an engine publishes through its authState flow.
 */
package com.ibm.health.contract

sealed interface HealthEngineAuthState {
    object LoggedOut : HealthEngineAuthState

    object InProgress : HealthEngineAuthState

    object LoggedIn : HealthEngineAuthState
}
