/*
 * Contract for saving and loading one Suggestion as RxJava Singles, with the cache clearing
 * inherited from CacheClearable returning a Completable.
 */
package com.ibm.ega.condition

import com.ibm.ega.android.common.CacheClearable
import com.ibm.ega.condition.suggestion.models.item.Suggestion
import io.reactivex.Completable
import io.reactivex.Single

interface EgaSuggestionInteractor : CacheClearable {

    fun save(suggestion: Suggestion): Single<Suggestion>

    fun load(): Single<Suggestion>

    override fun clearCache(): Completable
}
