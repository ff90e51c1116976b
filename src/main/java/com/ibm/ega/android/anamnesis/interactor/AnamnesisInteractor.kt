/*
 * Exposes questionnaire and anamnesis operations by forwarding every call, with the same
 * arguments, to the injected AnamnesisRepository and returning its Rx Single or Completable as is.
 * No state is kept here, so caching, network access and any call order are whatever the repository
 * implements.
 */
package com.ibm.ega.android.anamnesis.interactor

import com.ibm.ega.android.anamnesis.EgaAnamnesisInteractor
import com.ibm.ega.android.anamnesis.data.repositories.anamnesis.AnamnesisRepository
import com.ibm.ega.android.anamnesis.models.item.Questionnaire
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireProgress
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireResponseResource
import com.ibm.ega.android.common.CacheClearable
import com.ibm.ega.android.common.Deleteable
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Savable

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnamnesisInteractor @Inject constructor(private val repository: AnamnesisRepository) :
    Savable<QuestionnaireResponseResource, EgaError>,
    Deleteable<QuestionnaireResponseResource>,
    CacheClearable,
    EgaAnamnesisInteractor {

    /**
     * No operator is applied, so repository results and errors reach subscribers unchanged.
     */
    override fun create(questionnaire: Questionnaire): Single<QuestionnaireResponseResource> =
        repository.create(questionnaire)

    override fun getQuestionnaireProgress(version: String): Single<QuestionnaireProgress> =
        repository.getQuestionnaireProgress(version)

    override fun getQuestionnaire(version: String): Single<Questionnaire> = repository.getQuestionnaire(version)

    override fun getAnamnesis(version: String): Single<QuestionnaireResponseResource> =
        repository.getAnamnesis(version)

    /**
     * Completes or fails exactly as the repository's Completable does.
     */
    override fun clearCache(): Completable = repository.clearCache()

    override fun delete(item: QuestionnaireResponseResource): Single<QuestionnaireResponseResource> =
        repository.delete(item)

    override fun remove(item: QuestionnaireResponseResource): Single<QuestionnaireResponseResource> =
        repository.remove(item)

    /**
     * Kept separate from remove so that the repository decides what each one clears; this class
     * adds no logic.
     */
    override fun removeFromCacheOnly(item: QuestionnaireResponseResource): Single<QuestionnaireResponseResource> =
        repository.removeFromCacheOnly(item)

    override fun save(item: QuestionnaireResponseResource): Single<QuestionnaireResponseResource> =
        repository.save(item)

    override fun update(item: QuestionnaireResponseResource): Single<QuestionnaireResponseResource> =
        repository.update(item)

    override fun upload(item: QuestionnaireResponseResource): Single<QuestionnaireResponseResource> =
        repository.upload(item)
}
