package com.ibm.ega.android.anamnesis.models.item

/**
 * The questionnaire can be of three different types. A draft, an active and a 'retired' questionnaire.
 * Any other value is mapped to UNKNOWN.
 * */
enum class QuestionnaireType(val rawType: String) {
    DRAFT("draft"),
    ACTIVE("active"),
    RETIRED("retired"),
    UNKNOWN("unknown");

    companion object {
        /**
         * Matching ignores case, so "Active" yields ACTIVE; blank or unmatched strings yield
         * UNKNOWN.
         */
        fun fromString(rawType: String): QuestionnaireType = values()
            .firstOrNull { it.rawType.equals(rawType, true) } ?: UNKNOWN
    }
}
