/*
 * Serves practitioners through the standard interactor, giving it the repository and the
 * identifier function, and adds a search keyed by a mail hash.
 */
package com.ibm.ega.android.practitioner.interactor

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.data.StandardInteractor
import com.ibm.ega.android.communication.models.items.Practitioner
import com.ibm.ega.android.practitioner.EgaPractitionerInteractor
import com.ibm.ega.android.practitioner.data.repositories.practitioner.PractitionerRepository
import io.reactivex.Maybe
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PractitionerInteractor @Inject constructor(
    private val repository: PractitionerRepository,
    identifierProvider: (Practitioner) -> String
) : StandardInteractor<String, Practitioner, EgaError>(repository, identifierProvider), EgaPractitionerInteractor {

    override fun search(mailHash:String): Maybe<List<Practitioner>> {
        // The repository result is converted with toMaybe, and an empty list then maps to
        // Maybe.empty, so subscribers complete without a value rather than receiving an empty
        // list.
        return repository.search(mailHash).toMaybe().flatMap {
            return@flatMap if (it.isEmpty())
                Maybe.empty<List<Practitioner>>()
            else
                Maybe.just(it)
        }
    }
}
