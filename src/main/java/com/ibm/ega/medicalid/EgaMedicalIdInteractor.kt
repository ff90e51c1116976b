package com.ibm.ega.medicalid

import com.ibm.ega.android.common.CacheClearable
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Exportable
import com.ibm.ega.medicalid.models.item.MedicalId
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Interactor to handle EGA [MedicalId]
 */
interface EgaMedicalIdInteractor : CacheClearable, Exportable<EgaError, MedicalId> {

    /**
     * Inherited from CacheClearable and declared again with the same Completable return type, so
     * it appears alongside load and save.
     */
    override fun clearCache(): Completable

    /**
     * Loads [MedicalId]
     *
     * @return Single with MedicalId
     */
    fun load(): Single<MedicalId>

    /**
     * Saves [MedicalId]
     *
     * @param medicalId [MedicalId] to be saved
     *
     * @return Saved [MedicalId]
     */
    fun save(medicalId: MedicalId): Single<MedicalId>
}
