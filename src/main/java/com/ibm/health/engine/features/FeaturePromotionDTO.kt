/*
 * Stored promotion state for one tab: version, first-seen time, presentation count and whether the
 * user hid it.
 */
package com.ibm.health.engine.features

import com.ibm.health.common.annotations.KeepFields
import java.time.ZonedDateTime

data class FeaturePromotionDTO(
    val tabId: String,
    val version: Int,
    val firstSeen: ZonedDateTime? = null,
    val countPresented: Int = 0,
    val hiddenByUser: Boolean = false,
) : KeepFields
