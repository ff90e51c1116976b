/*
 * Gives the UI one entry point for medical cases. Get, list, save-or-update and delete meet the
 * shared use-case interfaces by forwarding to separate get, save and delete helpers. Adding or
 * removing entries and finding the cases for an object call the interactor directly, and those
 * methods take their result types from it.
 */
package com.ibm.health.ega.ui.medicalcase.usecase

import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.ega.medicalcase.models.item.MedicalCaseEntry
import com.ibm.health.ega.ui.common.usecase.DeleteUseCase
import com.ibm.health.ega.ui.common.usecase.GetUseCase
import com.ibm.health.ega.ui.common.usecase.SaveUseCase
import com.ibm.health.ega.ui.common.usecase.UseCase
import com.ibm.health.ega.ui.medicalcase.MedicalCaseEntity

import io.reactivex.Maybe
import io.reactivex.Single

class MedicalCaseUseCase(
    private val interactor: EgaMedicalCaseInteractor
) : UseCase<MedicalCase, MedicalCaseEntity>,
    GetUseCase<MedicalCase>,
    SaveUseCase<MedicalCase, MedicalCaseEntity>,
    DeleteUseCase<MedicalCase> {

    /**
     * All three helpers are built once, at construction, around the same interactor this class
     * calls directly.
     */
    private val getUseCase: MedicalCaseGetUseCase = MedicalCaseGetUseCase(interactor)
    private val saveUseCase: MedicalCaseSaveUseCase = MedicalCaseSaveUseCase(interactor)
    private val deleteUseCase: MedicalCaseDeleteUseCase = MedicalCaseDeleteUseCase(interactor)

    override fun delete(identifier: String): Single<MedicalCase> {
        return deleteUseCase.delete(identifier)
    }

    override fun get(id: String): Maybe<MedicalCase> {
        return getUseCase.get(id)
    }

    override fun list(): Single<List<MedicalCase>> {
        return getUseCase.list()
    }

    override fun saveOrUpdate(entity: MedicalCaseEntity): Single<MedicalCase> {
        return saveUseCase.saveOrUpdate(entity)
    }

    /**
     * Adds the entry to the case with the given id and passes meta through unchanged.
     */
    fun addEntryToMedicalCase(medicalCaseId: String, meta: Meta, entry: MedicalCaseEntry) =
        interactor.addMedicalCaseEntry(medicalCaseId, meta, entry)

    /**
     * Hands the whole MedicalCase, not an id string, to the interactor along with the entry's
     * object id and type.
     */
    fun removeEntry(medicalCaseId: MedicalCase, objectId: String, objectType: ObjectType) =
        interactor.removeEntryFromMedicalCase(medicalCaseId, objectId, objectType)

    fun getMedicalCasesForObject(id: String, objectType: ObjectType) =
        interactor.listForId(id, objectType)

}
