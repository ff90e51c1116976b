/*
 * Two stateless view states, Idle and Savable, as singleton objects.
 */
package com.ibm.health.ega.ui.datarequest.insurance

sealed class DataPoolViewState {
    object Idle: DataPoolViewState()
    object Savable: DataPoolViewState()
}
