package com.ibm.health.engine.licenses

import com.ibm.health.common.annotations.KeepFields

/**
 * Body of the minimum version document, e.g. `{"version": "20.2377.31"}`.
 */
internal data class ForcedUpdateResponse(
    val version: String,
) : KeepFields
