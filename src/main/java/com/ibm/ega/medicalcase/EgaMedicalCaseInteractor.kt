package com.ibm.ega.medicalcase

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.Interactor
import com.ibm.ega.android.communication.models.items.Meta
import com.ibm.ega.medicalcase.models.ObjectType
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.ega.medicalcase.models.item.MedicalCaseEntry
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Entry operations report failure in two ways: add and delete wrap an Either in a Single, while
 * update and remove have no Either, so their failures can only arrive as stream errors.
 */
interface EgaMedicalCaseInteractor : Interactor<String, MedicalCase, EgaError> {

    /**
     * Matches on both the id and its ObjectType, the same pair used to pick an entry in
     * removeEntryFromMedicalCase.
     */
    fun listForId(id: String, objType: ObjectType): Single<List<MedicalCase>>

    /**
     * Add a [MedicalCaseEntry] to the selected [MedicalCase].
     *
     * @param [medicalCaseId] Id of the MedicalCase you want to add a [MedicalCaseEntry] to.
     * @param [metaObject] Meta information of the entry.
     * @param [medicalCaseEntry] Entry you want to add.
     */
    fun addMedicalCaseEntry(
        medicalCaseId: String,
        metaObject: Meta,
        medicalCaseEntry: MedicalCaseEntry
    ): Single<Either<EgaError, Unit>>

    /**
     * Updates a [MedicalCaseEntry] in the [MedicalCase]
     */
    fun updateMedicalCaseEntry(metaObject: Meta?, newEntry: MedicalCaseEntry): Completable

    /**
     * Removes an [MedicalCaseEntry] from the given [medicalCase].
     *
     * @param medicalCase The [MedicalCase] to be updated.
     * @param objectId Id identifying the entry to remove from [MedicalCase].
     * @param objectType The type of entry to remove from [medicalCase]
     */
    fun removeEntryFromMedicalCase(
        medicalCase: MedicalCase,
        objectId: String,
        objectType: ObjectType
    ): Single<MedicalCase>

    /**
     * Deletes all [MedicalCaseEntry]s with object id [objId]
     */
    fun deleteEntryFromAllMedicalCases(objType: ObjectType, objId: String?): Single<Either<EgaError, Unit>>
}
