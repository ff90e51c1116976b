/*
 * Maps raw input-type strings to keyboard input kinds, falling back to UNKNOWN.
 */
package com.ibm.ega.android.anamnesis.models.item

enum class QuestionInputType(val rawType: String) {
    TEXT("text"),
    NUMBER("number"),
    PHONE_NUMBER("phone_number"),
    EMAIL("email"),
    UNKNOWN("unknown");

    companion object
    {
        fun fromString(rawType: String): QuestionInputType
        {
            // The match ignores case, so "Email" yields EMAIL; any string matching no rawType
            // yields UNKNOWN.
            return values().find { it.rawType.equals(rawType, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
