/*
 * Wraps one timeline entry as a type string, a JsonAble payload and a reference.
 */
package com.ibm.ega.android.timeline.models.dto

import com.ibm.ega.android.communication.models.JsonAble
import com.ibm.ega.android.timeline.models.item.TimelineType
import com.ibm.health.common.annotations.KeepFields

data class TimelineContainerDTO(
    val type: String?,
    val timelineObject: JsonAble?,
    val reference: String?
) : KeepFields {
    /**
     * A null type gives null without calling TimelineType.from.
     */
    fun timelineType() = type?.let { TimelineType.from(it) }
}
