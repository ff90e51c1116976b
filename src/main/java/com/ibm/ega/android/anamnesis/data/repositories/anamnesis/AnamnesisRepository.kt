/*
 * Gives read-through caching of questionnaires and questionnaire responses over a network data
 * source, keyed by questionnaire version on lookup. getAnamnesis builds on getQuestionnaire: a
 * response is fetched by the reference of the questionnaire for that version. Saving is delegated
 * to a SavableDelegate built over the same response cache, network source and transformer. Removal
 * goes to the network and then the cache, while delete only marks the item and stores it in the
 * cache.
 */
package com.ibm.ega.android.anamnesis.data.repositories.anamnesis

import com.ibm.ega.android.anamnesis.models.item.Questionnaire
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireProgress
import com.ibm.ega.android.anamnesis.models.item.QuestionnaireResponseResource
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.CacheClearable
import com.ibm.ega.android.common.Deleteable
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Savable
import com.ibm.ega.android.common.delegates.SavableDelegate

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AnamnesisRepository private constructor(
    private val networkDataSource: AnamnesisNetworkDataSource,
    private val transformer: QuestionnaireResponseResourceModelTransformer,
    val cache: Cache<String, QuestionnaireResponseResource>,
    val questionnaireCache: Cache<String, Questionnaire>,
    private val savableDelegate: Savable<QuestionnaireResponseResource, EgaError>
) :
    Savable<QuestionnaireResponseResource, EgaError> by savableDelegate,
    Deleteable<QuestionnaireResponseResource>,
    CacheClearable {

    /**
     * The unchecked casts let the injected caches serve as the primary constructor's invariant
     * types. The same response cache instance is handed to SavableDelegate, so saved items land
     * where get and remove read.
     */
    @Inject
    constructor(
        networkDataSource: AnamnesisNetworkDataSource,
        cache: Cache<in String, QuestionnaireResponseResource>,
        questionnaireCache: Cache<in String, Questionnaire>
    ) : this(
        networkDataSource,
        QuestionnaireResponseResourceModelTransformer,
        cache as Cache<String, QuestionnaireResponseResource>,
        questionnaireCache as Cache<String, Questionnaire>,
        SavableDelegate(cache, networkDataSource, QuestionnaireResponseResourceModelTransformer)
    )

    /**
     * Completable.andThen subscribes to the questionnaire cache clear only after the response
     * cache clear completes, so an error in the first leaves the second uncleared.
     */
    override fun clearCache(): Completable = cache.clear().andThen(questionnaireCache.clear())

    /**
     * Not cached, so every subscription queries the network.
     */
    fun getQuestionnaireProgress(version: String): Single<QuestionnaireProgress> =
        networkDataSource.getQuestionnaireProgress(version)

    /**
     * On a cache miss, the network result is saved and the value returned by save is emitted, not
     * the raw network item.
     */
    fun getQuestionnaire(version: String): Single<Questionnaire> =
        Single.just(version)
            .flatMap { version ->
                questionnaireCache.get(version)
                    .switchIfEmpty(
                        Single.just(version)
                            .flatMap { networkDataSource.getQuestionnaire(version) }
                            .flatMap { questionnaireCache.save(item = it) }
                    )
            }

    fun getAnamnesis(version: String): Single<QuestionnaireResponseResource> =
        Single.just(version)
            .flatMap {
                // On a miss, the questionnaire may itself come from its own cache or the network
                // before its reference is used to fetch the response, which is then cached.
                cache.get(version)
                    .switchIfEmpty(
                        getQuestionnaire(version = version)
                            .map { entity -> entity.toReference().reference }
                            .flatMap { reference -> networkDataSource.getAnamnesis(reference) }
                            .flatMap { cache.save(item = it) }
                    )
            }

    /**
     * Only builds the response in memory; nothing is saved to the cache or sent to the network
     * here.
     */
    fun create(questionnaire: Questionnaire) =
        Single.just(QuestionnaireResponseResource.create(questionnaire.toReference()))

    /**
     * First remove from network data source then remove it from cache. On failure we cannot rollback remove from data source.
     *
     * Has a chance to skip data source on NEW item
     * @param item we want to delete from data source
     * @return removed item
     */
    override fun remove(item: QuestionnaireResponseResource): Single<QuestionnaireResponseResource> =
        Single.just(item)
            .filter { !transformer.itemIsNew(it) }
            .flatMap { networkDataSource.remove(it).toMaybe() }
            .defaultIfEmpty(item)
            .flatMap { removedFromDataSource ->
                cache.remove(removedFromDataSource)
                    .map { removedFromDataSource }
            }
            .toSingle()

    /**
     * toSingle(item) emits the given item even when the cache remove yields nothing.
     */
    override fun removeFromCacheOnly(item: QuestionnaireResponseResource): Single<QuestionnaireResponseResource> =
        Single.just(item)
            .flatMapMaybe { cache.remove(it) }
            .toSingle(item)

    /**
     * Does not call the network; the item is marked by the transformer and the marked result is
     * what gets saved to the cache and emitted.
     */
    override fun delete(item: QuestionnaireResponseResource): Single<QuestionnaireResponseResource> {
        return Single.just(item)
            .flatMap(transformer::markPendingDelete)
            .flatMap(cache::save)
    }
}
