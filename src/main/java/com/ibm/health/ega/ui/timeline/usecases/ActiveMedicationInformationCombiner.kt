/*
 * Marks each medication presentation as active when its item identifier appears in the second
 * input's string list; all other presentations pass through unchanged, and the list keeps its
 * original order.
 */
package com.ibm.health.ega.ui.timeline.usecases

import com.ibm.health.ega.ui.timeline.model.TimelinePresentation
import io.reactivex.functions.BiFunction

internal class ActiveMedicationInformationCombiner<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {

    override fun apply(t1: T1, t2: T2): R {
        val activeMedications = t2 as List<String>
        val presentations = t1 as List<TimelinePresentation>

        return presentations.map { p ->
            when (p) {
                is TimelinePresentation.MedicationPresentation -> p.copy(isActiveMedication = activeMedications.contains(p.item.identifier))
                else -> p
            }
        } as R
    }
}
