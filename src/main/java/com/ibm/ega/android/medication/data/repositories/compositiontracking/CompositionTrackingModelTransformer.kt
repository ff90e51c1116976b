/*
 * Classifies composition tracking ids and items for the standard repository: an id starting with
 * "local-" is local, the id "NONE" is invalid, and every item counts as complete.
 */
package com.ibm.ega.android.medication.data.repositories.compositiontracking

import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.medication.models.medication.item.CompositionTracking

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CompositionTrackingModelTransformer @Inject constructor() :
    ModelTransformer<String, CompositionTracking> {
    override fun isLocalId(id: String): Boolean {
        return id.startsWith("local-")
    }

    override fun isValidId(id: String): Boolean {
        return "NONE" != id
    }

    override fun itemIsComplete(item: CompositionTracking): Boolean {
        return true
    }
}
