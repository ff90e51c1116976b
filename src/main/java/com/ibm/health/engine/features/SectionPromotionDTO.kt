package com.ibm.health.engine.features

import com.ibm.health.common.annotations.KeepFields

/**
 * Internal DTO to store state about a possible section promotion.
 * It will be matched with the rolled out available sections and define
 * if certain content has been already seen by the user.
 */
data class SectionPromotionDTO(
    val tabId: String,
    val version: Int,
    /**
     * Opt in info that user has seen the tab. (The feature has been visited.)
     */
    val seenByUser: Boolean = false,
) : KeepFields
