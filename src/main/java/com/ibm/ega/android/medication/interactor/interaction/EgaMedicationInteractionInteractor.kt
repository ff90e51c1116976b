/*
 * Declares fetching MedicationInteractions for a set of pzn strings, with a forceUpdate flag, plus
 * a disable call.
 */
package com.ibm.ega.android.medication.interactor.interaction

import com.ibm.ega.android.medication.models.medication.item.interaction.MedicationInteractions

import io.reactivex.Maybe

interface EgaMedicationInteractionInteractor {
    fun getInteractions(pzn: Set<String>, forceUpdate: Boolean): Maybe<MedicationInteractions>
    fun disable()
}
