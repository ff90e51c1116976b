package com.ibm.ega.android.practitioner

import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.communication.models.items.Practitioner

import io.reactivex.Maybe

/**
 * Interface for an [Interactor] of [Practitioner]s, which can also search for them by a mail hash.
 */
interface EgaPractitionerInteractor : Interactor<String, Practitioner, EgaError> {
    /**
     * Returns the practitioners whose mail hash matches the given value, as one list.
     */
    fun search(mailHash: String): Maybe<List<Practitioner>>
}
