package com.ibm.ega.android.medication.data.repositories.form

import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Listable
import com.ibm.ega.android.common.delegates.ListableDelegate
import com.ibm.ega.android.medication.models.form.MedicationForm
import javax.inject.Inject
import javax.inject.Singleton

/**
 * A combined repository for [MedicationForm]s.
 *
 * Gets from a [Cache] and a [MedicationFormNetworkDataSource].
 */
@Singleton
class MedicationFormRepository @Inject constructor(
    cache: Cache<in String, MedicationForm>,
    network: MedicationFormNetworkDataSource
) : Listable<MedicationForm, EgaError> by ListableDelegate(
        cache,
        network
    )
