package com.ibm.ega.android.common.rx

import arrow.core.Either
import arrow.core.Either.Left
import arrow.core.Either.Right
import com.ibm.ega.android.common.ErrorType
import com.ibm.health.common.logging.Lumber
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * An exception thrown by onError replaces the Left and ends the stream as an error.
 */
fun <E, T> Observable<T>.toEither(
    onError: (Throwable) -> E
): Observable<Either<E, T>> {
    // An upstream error becomes one final Left and the stream then completes, so no values arrive
    // after the first failure.
    return map<Either<E, T>> { Right(it) }.onErrorResumeNext(Function { error ->
        Observable.just<Either<E, T>>(Left(onError(error)))
    })
}

fun <E, T> Maybe<T>.toEither(
    onError: (Throwable) -> E
): Maybe<Either<E, T>> {
    // An empty Maybe stays empty; only success and error are mapped.
    return map<Either<E, T>> { Right(it) }.onErrorResumeNext(Function { error ->
        Maybe.just<Either<E, T>>(Left(onError(error)))
    })
}

fun <E, T> Single<T>.toEither(
    onError: (Throwable) -> E
): Single<Either<E, T>> {
    // Whatever the source does, the result always succeeds with either a Right or a Left.
    return map<Either<E, T>> { Right(it) }.onErrorResumeNext(Function { error ->
        Single.just<Either<E, T>>(Left(onError(error)))
    })
}

/**
 * A Left short-circuits: mapper is not called and the Left is passed on as it is.
 */
fun <E, V> Single<Either<E, V>>.flatMapEither(mapper: (V) -> Single<Either<E, V>>): Single<Either<E, V>> =
    flatMap { either ->
        when (either) {
            is Right -> mapper(either.value)
            is Left -> Single.just(either)
        }
    }

fun <E, V> Maybe<Either<E, V>>.flatMapEither(mapper: (V) -> MaybeSource<Either<E, V>>): Maybe<Either<E, V>> =
    flatMap { either ->
        when (either) {
            is Right -> mapper(either.value)
            is Left -> Maybe.just(either)
        }
    }

/**
 * Inner sources are merged, so when they are asynchronous the results may arrive in a different
 * order than the inputs.
 */
fun <E, V> Observable<Either<E, V>>.flatMapEither(mapper: (V) -> ObservableSource<Either<E, V>>): Observable<Either<E, V>> =
    flatMap { either ->
        when (either) {
            is Right -> mapper(either.value)
            is Left -> Observable.just(either)
        }
    }

/**
 * Merges the [Either] (is not null) into the [Observable] pipe.
 */
fun <E : Any, V> Observable<Either<E, V>>.fold(): Observable<V> =
    flatMap { either ->
        when (either) {
            is Right -> Observable.just(either.value)
            is Left -> Observable.error(toException(either.value))
        }
    }

/**
 * Merges the [Either] (is not null) into the [Single] pipe.
 */
fun <E : Any, V> Single<Either<E, V>>.fold(): Single<V> =
    flatMap { either ->
        when (either) {
            is Right -> Single.just(either.value)
            is Left -> Single.error(toException(either.value))
        }
    }

/**
 * Merges the [Either] (is not null) into the [Maybe] pipe.
 */
fun <E : Any, V> Maybe<Either<E, V>>.fold(): Maybe<V> =
    flatMap { either ->
        when (either) {
            is Right -> Maybe.just(either.value)
            is Left -> Maybe.error(toException(either.value))
        }
    }

/**
 * Branch order matters: a value that is both a Throwable and an ErrorType is passed through
 * unchanged, not converted by asException.
 */
fun <E : Any> toException(errorType: E): Throwable =
    when (errorType) {
        is Throwable -> errorType
        is ErrorType -> errorType.asException()
        else -> EitherError(errorType)
    }

/**
 * Only returns succcessful values (Right) and does not react on upstream errors (Left).
 * This is useful if you just want to pass the current result and errors can be ignored.
 * If any error occurs it can be just logged with the error callback.
 */
fun <E : Any, V> Observable<Either<E, V>>.filterRight(error: (Throwable) -> Unit = {
    Lumber.e(it)
}): Observable<V> =
    flatMap { either ->
        Observable.just(either)
            .fold()
            .doOnError { error(it) }
            .onErrorResumeNext(Observable.empty())
    }

/**
 * Only returns succcessful values (Right) and does not react on upstream errors (Left).
 * This is useful if you just want to pass the current result and errors can be ignored.
 * If any error occurs it can be just logged with the error callback.
 */
fun <E : Any, V> Single<Either<E, V>>.filterRight(error: (Throwable) -> Unit = {
    Lumber.e(it)
}): Maybe<V> =
    toMaybe().filterRight(error)

/**
 * Only returns succcessful values (Right) and does not react on upstream errors (Left).
 * This is useful if you just want to pass the current result and errors can be ignored.
 * If any error occurs it can be just logged with the error callback.
 */
fun <E : Any, V> Maybe<Either<E, V>>.filterRight(error: (Throwable) -> Unit = {
    Lumber.e(it)
}): Maybe<V> =
    flatMap { either ->
        Maybe.just(either)
            .fold()
            .doOnError { error(it) }
            .onErrorResumeNext(Maybe.empty())
    }

/**
 * Runs a Completable on success. It is not about the Completable result.
 * It returns the original element T
 */
fun <T> Single<T>.runCompletableOnSuccess(completable: (T) -> Completable) =
    flatMap {
        // The value is emitted only after the Completable completes, and a failing Completable
        // replaces the value with its error.
        completable(it).andThen(Single.just(it))
    }

/**
 * Runs a Completable on success. It is not about the Completable result.
 * It returns the original element T
 */
fun <T> Maybe<T>.runCompletableOnSuccess(completable: (T) -> Completable) =
    flatMap {
        // If the Completable fails, its error is emitted instead of the value.
        completable(it).andThen(Maybe.just(it))
    }

/**
 * Converts to a [Single] that fails with [exceptionWhenEmpty] if this [Maybe] completes empty.
 */
fun <T> Maybe<T>.toSingleOrError(exceptionWhenEmpty: Throwable): Single<T> =
    this.switchIfEmpty(Single.error(exceptionWhenEmpty))

/**
 * Raises an error by a predicate.
 * If a predicate is fulfilled the error will be thrown, otherwise it is returning the result back.
 */
fun <T> Single<T>.errorIf(error: (T) -> Exception, onlyIf: (T) -> Boolean) =
    flatMap {
        // The predicate is checked first, so error is only called when it returns true.
        if (onlyIf(it)) {
            Single.error(error(it))
        } else {
            Single.just(it)
        }
    }

/**
 * Transforms every call of Observable<T> to a call to Observable<Either<Throwable, T>>.
 * Errors are transformed into Either.Left and actual values into Either.Right.
 */
fun <T> Observable<T>.toEither(): Observable<Either<Throwable, T>> =
    map<Either<Throwable, T>> { Right(it) }
        .onErrorResumeNext(Function {
            // The Left holds the original Throwable, so toException later passes it through
            // unchanged.
            Observable.just(Left(it))
        })

/**
 * Transforms every call of Maybe<T> to a call to Maybe<Either<Throwable, T>>.
 * Errors are transformed into Either.Left and actual values into Either.Right.
 */
fun <T> Maybe<T>.toEither(): Maybe<Either<Throwable, T>> =
    map<Either<Throwable, T>> { Right(it) }
        .onErrorResumeNext(Function {
            // An empty Maybe completes empty and does not produce a Left.
            Maybe.just(Left(it))
        })

/**
 * Transforms every call of Single<T> to a call to Single<Either<Throwable, T>>.
 * Errors are transformed into Either.Left and actual values into Either.Right.
 */
fun <T> Single<T>.toEither(): Single<Either<Throwable, T>> =
    map<Either<Throwable, T>> { Right(it) }
        .onErrorResumeNext(Function {
            // The result always succeeds, so callers must inspect the Either to see a failure.
            Single.just(Left(it))
        })
