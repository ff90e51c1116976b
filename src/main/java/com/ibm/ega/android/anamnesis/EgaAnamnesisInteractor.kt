package com.ibm.ega.android.anamnesis

import com.ibm.ega.android.anamnesis.models.item.Questionnaire
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireProgress
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireResponseResource
import com.ibm.ega.android.common.CacheClearable
import com.ibm.ega.android.common.Deleteable
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Savable

import io.reactivex.Single

/**
 * Reads questionnaires and answers, and creates, saves and deletes answer resources. The
 * interactor can also clear its cache. getQuestionnaire and getQuestionnaireProgress fall back to
 * the literal version "NONE", but getAnamnesis needs an explicit version.
 */
interface EgaAnamnesisInteractor : Savable<QuestionnaireResponseResource, EgaError>,
    Deleteable<QuestionnaireResponseResource>,
    CacheClearable {

    /**
     * Get questionnaire
     * @param version of questionnaire
     * @return Single of Questionnaire
     */
    fun getQuestionnaire(version: String = "NONE"): Single<Questionnaire>

    /**
     * Get questionnaire progress
     * @param version of questionnaire
     * @return Single of QuestionnaireProgress
     */
    fun getQuestionnaireProgress(version: String = "NONE"): Single<QuestionnaireProgress>

    /**
     * Get anamnesis questionnaire
     * @param version of questionnaire
     * @return Single of questionnaire resource
     */
    fun getAnamnesis(version: String): Single<QuestionnaireResponseResource>

    /**
     * Add new user created anamnesis
     * @param questionnaire the anamnesis is created for
     * @return Single of QuestionnaireResponseResource
     */
    fun create(questionnaire: Questionnaire): Single<QuestionnaireResponseResource>
}
