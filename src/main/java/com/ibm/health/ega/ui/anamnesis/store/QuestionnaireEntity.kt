/*
 * Stores a questionnaire's version, title, status and sections together with the current link id
 * and an edit flag, as a store entity.
 */
package com.ibm.health.ega.ui.anamnesis.store

import com.ibm.ega.android.anamnesis.models.item.QuestionnaireSection
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireType
import com.ibm.health.ega.ui.common.persistence.StoreEntity

/**
 * Holds a questionnaire with state information
 */
data class QuestionnaireEntity(
        val version: String?,
        val title: String?,
        val status: QuestionnaireType,
        val sections: List<QuestionnaireSection>,
        val currentLinkId: String,
        val editMode: Boolean = false
) : StoreEntity {

    companion object{

        /**
         * Placeholder with UNKNOWN status, no sections, a blank link id and edit mode off.
         */
        val EMPTY = QuestionnaireEntity(null,
                null,
                QuestionnaireType.UNKNOWN,
                emptyList(),
                "")

    }
}
