/*
 * Contract for fetching an AbdaMedication by string id through Gettable, plus a free-text search
 * returning AbdaMedicationInfo lists.
 */
package com.ibm.ega.android.medication.interactor

import com.ibm.ega.android.common.Gettable
import com.ibm.ega.android.medication.models.abda.AbdaMedication
import com.ibm.ega.android.medication.models.abda.AbdaMedicationInfo
import io.reactivex.Single

interface EgaAbdaMedicationInteractor : Gettable<String, AbdaMedication> {

    fun search(query: String): Single<List<AbdaMedicationInfo>>
}
