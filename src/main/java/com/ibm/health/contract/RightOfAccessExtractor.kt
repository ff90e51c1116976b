package com.ibm.health.contract

import com.ibm.health.ui.util.Storage

import kotlinx.serialization.json.JsonObject

/**
 * MultiRightOfAccessExtractor chains implementations and passes each result on to the next.
 */
interface RightOfAccessExtractor {
    /**
     * This function gets passed the Right of Access Data and returns it, modified
     * as necessary.
     */
    suspend fun extract(rightOfAccess: JsonObject, storage: Storage): JsonObject
}
