/*
 * Defines the two-way converter contract between a DTO type and a model type, with
 * Either-returning wrappers that catch failures.
 */
package com.ibm.ega.android.communication.converter

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType

/**
 * EgaModel converter. Tight to DTO/Model pattern.
 */
interface ModelConverter<D, I> {
    /**
     * Converts DTO to model.
     */
    fun to(objFrom: D): I

    /**
     * Converts model to DTO.
     */
    fun from(objOf: I): D

    /**
     * Any Throwable thrown by to, including a MappingException or UnsupportedOperationException,
     * becomes a Left built by ErrorType.exception.
     */
    fun toEither(objFrom: D): Either<EgaError, I> =
        try {
            Either.Right(to(objFrom))
        } catch (throwable: Throwable) {
            Either.Left(ErrorType.exception(throwable))
        }

    fun fromEither(objFrom: I): Either<EgaError, D> =
        try {
            Either.Right(from(objFrom))
        } catch (throwable: Throwable) {
            Either.Left(ErrorType.exception(throwable))
        }
}
