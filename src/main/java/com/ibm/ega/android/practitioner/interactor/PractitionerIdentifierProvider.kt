/*
 * Supplies an injectable function that keys each Practitioner by its localIdentifier, for code
 * expecting a (Practitioner) -> String.
 */
package com.ibm.ega.android.practitioner.interactor

import com.ibm.ega.android.communication.models.items.Practitioner
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PractitionerIdentifierProvider @Inject constructor(): (Practitioner) -> String {
    override fun invoke(p1: Practitioner): String {
        return p1.localIdentifier
    }
}
