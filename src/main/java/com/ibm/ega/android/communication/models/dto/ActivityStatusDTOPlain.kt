/*
 * Lists activity statuses that Gson reads and writes as the lowercase names in @SerializedName.
 */
package com.ibm.ega.android.communication.models.dto

import com.google.gson.annotations.SerializedName
import com.ibm.ega.android.communication.models.items.ActivityStatus

enum class ActivityStatusDTOPlain {

    @SerializedName("draft")
    DRAFT,

    @SerializedName("active")
    ACTIVE,

    @SerializedName("retired")
    RETIRED,

    @SerializedName("unknown")
    UNKNOWN;

    /**
     * The when has no else branch, so a new constant fails to compile until it is mapped here.
     */
    fun toActivityStatus(): ActivityStatus {
        return when (this) {
            DRAFT -> ActivityStatus.DRAFT
            ACTIVE -> ActivityStatus.ACTIVE
            RETIRED -> ActivityStatus.RETIRED
            UNKNOWN -> ActivityStatus.UNKNOWN
        }
    }
}
