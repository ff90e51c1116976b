/*
 * Models a questionnaire's response (answers, status, revision and the questionnaire reference) as
 * a Moshi-serialized data class. The meta and serverFlag fields are left out of JSON, so parsed
 * instances keep their defaults of null and ServerFlag.Empty. The identifier falls back from the
 * server id to "NONE".
 */
package com.ibm.ega.android.anamnesis.models.item

import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.IsCompleteProvider
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.android.communication.models.items.MetaProvider
import com.ibm.ega.android.communication.models.items.Reference
import com.ibm.ega.android.communication.models.items.ServerFlagProvider
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Questionnaire Response Entity holding all the questionnaire state.
 */
@JsonClass(generateAdapter = true)
data class QuestionnaireResponseResource internal constructor(
    val id: String?,
    override val localIdentifier: String,
    override val identifier: String = id ?: "NONE",
    val questionnaire: Reference,
    val answers: List<Answer>? = emptyList(),
    val status: QuestionnaireAnswerStatus,
    val revision: String? = null,

    @Json(ignore = true)
    override val meta: Meta? = null,

    @Json(ignore = true)
    override val serverFlag: ServerFlag = ServerFlag.Empty
) : EgaIdentifierProvider, MetaProvider, ServerFlagProvider, IsCompleteProvider {

    /**
     * Set once at construction, since the data class is immutable. For example, a questionnaire
     * whose reference is null gives isComplete false.
     */
    override val isComplete: Boolean = questionnaire.reference != null

    /**
     *  Returns the questionnaire reference, or NONE if the questionnaire has no reference.
     */
    fun provideQuestionnaireReference(): String = questionnaire.reference ?: "NONE"


    /**
     * With id null, the created response gets identifier "NONE", so only localIdentifier, taken
     * from the reference, tells unsaved responses apart.
     */
    companion object {
        /**
         * Static factory method to create a new Questionnaire Response with status IN_PROGRESS and no ID.
         */
        fun create(reference: Reference) = QuestionnaireResponseResource(
            id = null,
            localIdentifier = reference.reference ?: "NONE",
            questionnaire = reference,
            status = QuestionnaireAnswerStatus.IN_PROGRESS,
            serverFlag = ServerFlag.Preparing
        )
    }
}
