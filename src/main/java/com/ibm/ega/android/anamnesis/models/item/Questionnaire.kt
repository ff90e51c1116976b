/*
 * Holds a questionnaire's version, title, status and sections, and can build a Reference from it.
 */
package com.ibm.ega.android.anamnesis.models.item

import com.ibm.ega.android.communication.models.items.Reference

data class Questionnaire(
    val version: String?,
    val title: String?,
    val status: QuestionnaireType,
    val sections: List<QuestionnaireSection>
)
{
    /**
     * Passes version first and title second, both possibly null.
     */
    fun toReference() = Reference(version, title)
}
