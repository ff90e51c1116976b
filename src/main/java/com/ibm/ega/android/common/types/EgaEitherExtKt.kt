package com.ibm.ega.android.common.types

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.ErrorType
import com.ibm.health.common.logging.Lumber
import com.ibm.health.common.logging.e

/** Creates [Either.Left] with [EgaError]. */
fun <R> EgaLeft(left: EgaError): EgaEither<R> = Either.Left(left)

/** Creates [Either.Right] with [right]. */
fun <R> EgaRight(right: R): EgaEither<R> = Either.Right(right)

/** Calls the action and returns [Either.Right] with its result. In case of an exception [Either.Left] will be returned. */
inline fun <V> either(action: () -> V): EgaEither<V> =
    try {
        // Only Exception is caught, so Errors such as OutOfMemoryError still propagate to the
        // caller.
        Either.Right(action())
    } catch (e: Exception) {
        // The thrown exception is turned into an EgaError, so callers get a Left value instead of
        // the exception.
        Either.Left(ErrorType.exception(e))
    }

// get or throw

/** @return the underlying value if exist or throw exception represented by [EgaError] if it is `Left`. */
fun <T> EgaEither<T>.getOrThrow(): T = fold({ throw it.asException() }, { it })

/** @return the underlying value if exist or null if it is `Left`. Logs exception as error and returns null. */
fun <V> EgaEither<V>.getOrNull(): V? = getOrNull { Lumber.e(it.asException()) }

// list of eithers

/** Removes [Either.Left] elements and returns list of the right values. Logs each left value as error. */
fun <V> List<EgaEither<V>>.sequence(): List<V> = sequence { Lumber.e(it.asException()) }

/** Flattens [Either] case over [Either] list and returns list with only right values. Logs left values as error. */
fun <V> Either<EgaError, List<EgaEither<V>>>.flatten(): List<V> = flatten { Lumber.e(it.asException()) }

/** Keeps the [Either.Left] elements and the [Either.Right] elements whose value matches [predicate]. */
inline fun <B> List<EgaEither<B>>.filterRight(predicate: (B) -> Boolean): List<EgaEither<B>> =
    filter { either -> (either.isLeft() || either.getOrNull()?.let { predicate(it) } ?: false) }

/** [Either] with [EgaError] as left type. */
typealias EgaEither<B> = Either<EgaError, B>
