/*
 * Parses answer-status strings such as "in-progress" into enum values, falling back to UNKNOWN for
 * anything unrecognised.
 */
package com.ibm.ega.android.anamnesis.models.item

enum class QuestionnaireAnswerStatus(val rawType: String) {
    IN_PROGRESS("in-progress"),
    COMPLETED("completed"),
    AMENDED("amended"),
    ENTERED_IN_ERROR("entered-in-error"),
    STOPPED("stopped"),
    UNKNOWN("unknown");

    companion object
    {
        fun fromString(rawType: String): QuestionnaireAnswerStatus
        {
            // The comparison ignores case, so "COMPLETED" also yields COMPLETED.
            return values().find { it.rawType.equals(rawType, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
