package com.ibm.health.contract

import com.ibm.health.ui.util.Storage

import kotlinx.serialization.json.JsonObject

/**
 * This class allows to pass the extraction to
 * multiple [RightOfAccessExtractor]s.
 */
class MultiRightOfAccessExtractor(
    private val extractors: Collection<RightOfAccessExtractor>
) : RightOfAccessExtractor {
    /**
     * Each extractor gets the previous one's output, so collection order matters. An empty
     * collection returns the input unchanged.
     */
    override suspend fun extract(rightOfAccess: JsonObject, storage: Storage) =
        extractors.fold(rightOfAccess) { json, extractor ->
            extractor.extract(json, storage)
        }
}
