/*
 * Saves a medical case entity, updating it when its saved flag is set and creating it otherwise.
 * Either path produces a MedicalCase that is uploaded through the interactor. The upload result is
 * then passed to save, and the returned Single emits what save produces.
 */
package com.ibm.health.ega.ui.medicalcase.usecase

import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.item.MedicalCase
import com.ibm.health.ega.ui.common.usecase.SaveUseCase
import com.ibm.health.ega.ui.medicalcase.MedicalCaseEntity
import com.ibm.health.ega.ui.medicalcase.MedicalCaseMapper
import io.reactivex.Single

class MedicalCaseSaveUseCase(
    private val medicalCaseInteractor: EgaMedicalCaseInteractor
) : SaveUseCase<MedicalCase, MedicalCaseEntity> {

    override fun saveOrUpdate(entity: MedicalCaseEntity): Single<MedicalCase> =
        if (entity.isSaved) {
            update(entity)
        } else {
            save(entity)
        }

    private fun save(entity: MedicalCaseEntity): Single<MedicalCase> =
        medicalCaseInteractor.create()
            .flatMap { Single.just(MedicalCaseMapper.entityToMedicalCase(entity)) }
            .flatMap { medicalCaseInteractor.upload(it) }
            .flatMap { medicalCaseInteractor.save(it) }

    /**
     * Copies only name and note onto the stored case and keeps its other fields; if no case has
     * this identifier, toSingle fails with NoSuchElementException.
     */
    private fun update(entity: MedicalCaseEntity): Single<MedicalCase> =
        medicalCaseInteractor.get(entity.identifier)
            .toSingle()
            .map { it.copy(name = entity.name, note = entity.note) }
            .flatMap { medicalCaseInteractor.upload(it) }
            .flatMap { medicalCaseInteractor.save(it) }
}
