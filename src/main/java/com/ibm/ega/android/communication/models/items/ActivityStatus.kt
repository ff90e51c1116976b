/*
 * Four activity states, each paired with its lowercase raw text in rawType.
 */
package com.ibm.ega.android.communication.models.items

enum class ActivityStatus(val rawType: String) {
    DRAFT("draft"), ACTIVE("active"), RETIRED("retired"), UNKNOWN("unknown")
}
