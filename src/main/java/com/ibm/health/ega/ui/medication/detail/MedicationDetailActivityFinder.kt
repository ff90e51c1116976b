/*
 * Stateless function object that returns its argument as a MedicationDetailActivity, or null when
 * it is anything else.
 */
package com.ibm.health.ega.ui.medication.detail

import kotlin.jvm.internal.Lambda

internal object MedicationDetailActivityFinder :
    Lambda<MedicationDetailActivity?>(1),
    (Any) -> MedicationDetailActivity?
{
    override fun invoke(it: Any): MedicationDetailActivity? = it as? MedicationDetailActivity
}
