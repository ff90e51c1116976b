package com.ibm.ega.android.communication.models.items

/**
 * Tells whether an item holds every value it needs to be stored.
 */
interface IsCompleteProvider {
    val isComplete: Boolean
}
