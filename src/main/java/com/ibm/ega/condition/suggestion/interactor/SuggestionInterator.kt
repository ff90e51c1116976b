/*
 * Implements EgaSuggestionInteractor by passing each call straight to the injected
 * SuggestionRepository with no logic of its own: load and save return the repository's Single, and
 * clearCache returns its clear Completable.
 */
package com.ibm.ega.condition.suggestion.interactor

import com.ibm.ega.condition.EgaSuggestionInteractor
import com.ibm.ega.condition.suggestion.data.SuggestionRepository
import com.ibm.ega.condition.suggestion.models.item.Suggestion
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

class SuggestionInterator @Inject constructor(
    private val repository: SuggestionRepository
) : EgaSuggestionInteractor {
    override fun load(): Single<Suggestion> {
        return repository.load()
    }

    override fun save(suggestion: Suggestion): Single<Suggestion> {
        return repository.save(suggestion)
    }

    override fun clearCache(): Completable {
        return repository.clear()
    }
}
