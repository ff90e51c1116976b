/*
 * Manages appointments on top of the shared standard repository, handing it a transformer that
 * reads and sets each appointment's server flag to tell new, editing, complete and local items
 * apart. Deleting first checks the feature configuration and, when medical cases are active,
 * removes the appointment from all medical cases before the standard delete runs. Lookups by
 * procedure id use their own cache, fall back to the network, and report failures as values
 * instead of errors. New and edit-copy appointments get local identifiers from one counter.
 */
package com.ibm.ega.appointment.data.repositories.appointment

import arrow.core.Either
import com.ibm.ega.android.common.Cache
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.common.data.StandardRepository
import com.ibm.ega.android.common.rx.fold
import com.ibm.ega.android.communication.interactor.toggle.EgaFeatureToggleInteractor
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.EgaFeature
import com.ibm.ega.appointment.models.item.Appointment
import com.ibm.ega.appointment.models.item.AppointmentByProcedure
import com.ibm.ega.medicalcase.EgaMedicalCaseInteractor
import com.ibm.ega.medicalcase.models.ObjectType
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Inject

/**
 * The appointment cache goes only to the superclass; the procedure cache is kept here for
 * getByProcedureId and clearCache.
 */
class AppointmentRepository @Inject constructor(
    private val network: AppointmentNetworkDataSource,
    cache: Cache<in String, Appointment>,
    private val procedureCache: Cache<in String, AppointmentByProcedure>,
    private val medicalCaseInteractor: EgaMedicalCaseInteractor,
    private val toggleInteractor: EgaFeatureToggleInteractor
) : StandardRepository<String, Appointment, EgaError>(cache, network, appointmentModelTransformer) {

    override fun delete(item: Appointment): Single<Appointment> {
        // If removing the entry from the medical cases fails, the error ends the chain and
        // super.delete is never called.
        return toggleInteractor.getFeatureConfig()
            .map { it.isFeatureActive(EgaFeature.MedicalCase) }
            .flatMap {
                // With medical cases active, the appointment is first removed from every medical case
                if (it) medicalCaseInteractor.deleteEntryFromAllMedicalCases(
                    ObjectType.APPOINTMENT,
                    item.identifier
                ).flatMap { super.delete(item) } else super.delete(
                    item
                )
            }
    }

    /**
     * The cache is read first and the network is used only when the cache is empty, with the
     * result saved there. Any error from the cache, network or save is caught by onErrorResumeNext
     * and becomes Either.Left, so the returned Single does not fail.
     */
    fun getByProcedureId(procedureId: String): Single<Either<EgaError, Appointment>> =
        procedureCache.get(procedureId).switchIfEmpty(
            network.getByProcedureId(procedureId).fold().map { AppointmentByProcedure(procedureId, it) }
                .flatMap { procedureCache.save(it) }
        ).map { it.appointment }.map { Either.Right(it) as Either<EgaError, Appointment> }.onErrorResumeNext { error: Throwable ->
            Single.just<Either<EgaError, Appointment>>(Either.Left(ErrorType.exception(error)))
        }

    /**
     * Shared by create and createEditCopy, so both draw from one sequence: after two calls the
     * next identifier is "local-2".
     */
    private var identifierCount: Int = 0

    /**
     * The increment runs when create is called, not on subscription, so a number is used up even
     * if the Single is never subscribed.
     */
    override fun create() = Single.just(identifierCount++).map { Appointment.create(localIdentifierPrefix + it) }

    override fun createEditCopy(item: Appointment): Single<Appointment> {
        return Single.just(identifierCount++)
            .map {
                // Only localIdentifier is replaced; all other fields, including the server flag,
                // come from the original item.
                item.copy(localIdentifier = localIdentifierPrefix + it)
            }
    }

    override fun clearCache(): Completable {
        // The procedure cache is cleared only after the superclass cache clears without error.
        return super.clearCache().andThen(procedureCache.clear())
    }

    companion object {
        private const val localIdentifierPrefix = "local-"

        /**
         * A single transformer in the companion object, shared by every repository instance.
         */
        private val appointmentModelTransformer = object : ModelTransformer<String, Appointment> {
            // For example, "local-3" is local, while an identifier without the prefix is not.
            override fun isLocalId(id: String) = id.startsWith(localIdentifierPrefix)

            /**
             * [id] is valid if it is not "NONE"
             */
            override fun isValidId(id: String) = "NONE" != id

            // An item marked complete still counts as incomplete while its server flag reports an
            // error.
            override fun itemIsComplete(item: Appointment) = item.isComplete && !item.serverFlag.isError()

            /**
             * [Appointment] is new if its server flag says so or its identifier is not valid
             */
            override fun itemIsNew(item: Appointment) = item.serverFlag.isNew() || !isValidId(item.identifier)

            /**
             * [Appointment] is editing if its server flag says so.
             */
            override fun itemIsEditing(item: Appointment) = item.serverFlag.isEditing()

            // PendingCreate is set outright, whereas the update, delete and editing marks below
            // derive the new flag from the current one.
            override fun markAsPendingCreate(item: Appointment) =
                Single.just(item).map { it.copy(serverFlag = ServerFlag.PendingCreate) }

            override fun markAsPendingUpdate(item: Appointment) =
                Single.just(item).map { it.copy(serverFlag = it.serverFlag.toPendingUpload()) }

            override fun markPendingDelete(item: Appointment) =
                Single.just(item).map { it.copy(serverFlag = it.serverFlag.toPendingDelete()) }

            override fun markAsEditing(item: Appointment) =
                Single.just(item).map { it.copy(serverFlag = it.serverFlag.toEditing()) }

            override fun processUploadedExisting(oldValue: Appointment, uploadedValue: Appointment) =
                Single.just(uploadedValue)

            // The server's version is kept, but it takes the local identifier the item had before
            // upload.
            override fun processUploadedNew(oldValue: Appointment, uploadedValue: Appointment): Single<Appointment> =
                Single.just(uploadedValue).map { uploadedValue.copy(localIdentifier = oldValue.localIdentifier) }

            /**
             * Puts an appointment without error into the preparing state; otherwise it stays unchanged.
             */
            override fun stash(item: Appointment) =
                Single.just(item).filter { !it.serverFlag.isError() }.map { it.copy(serverFlag = ServerFlag.Preparing) }
                    .toSingle(
                        item
                    )
        }
    }

}
