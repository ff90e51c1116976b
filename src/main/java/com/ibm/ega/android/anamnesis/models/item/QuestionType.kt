package com.ibm.ega.android.anamnesis.models.item

enum class QuestionType(val rawType: String) {
    STRING("string"), /* can be used for both, text and number inputs based on QuestionInputType */
    SINGLE_CHOICE("singlechoice"),
    SINGLE_CHOICE_ROW("singlechoicerow"),
    BOOLEAN("boolean"),
    MULTI_CHOICE("multichoice"),
    DATE("date"),
    UNKNOWN("unknown");

    companion object
    {
        // Case is ignored, so "SingleChoice" gives SINGLE_CHOICE; the whole string must match, and
        // otherwise the result is UNKNOWN instead of an exception.
        fun fromString(rawType: String): QuestionType
        {
            return values().find { it.rawType.equals(rawType, ignoreCase = true) } ?: UNKNOWN
        }
    }
}
