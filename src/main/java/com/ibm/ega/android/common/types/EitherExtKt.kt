package com.ibm.ega.android.common.types

import arrow.core.Either

/** @return the underlying value if exist or null if it is `Left`. Calls [leftHandler] on `Left`.  */
fun <A, B> Either<A, B>.getOrNull(leftHandler: (A) -> Unit): B? =
    fold({ leftHandler(it); null }) { it }

/** Fail-fast control flow with computation. */
fun <A : AA, AA, B : BB, BB> Either<A, B>.orElse(
    left: (A) -> Either<AA, BB>
): Either<AA, BB> =
    when (this) {
        is Either.Right -> Either.Right(value)
        is Either.Left -> left(value)
    }

/** Fail-fast control flow with computation when value is Either.Right(null), or Either.Left. */
fun <A, AA : A, B> Either<A, B>.ifEmpty(
    f: () -> Either<AA, B>
): Either<AA, B> =
    when (this) {
        is Either.Right -> value?.let { Either.Right(it) } ?: f()
        is Either.Left -> f()
    }

/** Maps the list of elements and wraps the result in [Either.Right]. */
inline infix fun <A, B, C> List<A>.toEitherMap(crossinline f: (A) -> B): Either<C, List<B>> =
    Either.Right(this.map(f))

/** Map the list to a list of [Either]. */
inline infix fun <A, B, E, EE> List<A>.toEitherFlatMap(crossinline f: (A) -> Either<EE, B>): Either<E, List<Either<EE, B>>> =
    Either.Right(this.map(f))

/** Removes [Either.Left] elements and returns list of the right values. */
fun <A, B> List<Either<A, B>>.sequence(leftHandler: (A) -> Unit): List<B> =
    mapNotNull {
        // A Right holding null is dropped as well, and leftHandler runs only for Left elements.
        // For example, [Right(1), Left(e), Right(null)] gives [1] with one handler call.
        it.getOrNull(leftHandler)
    }

/** Removes [Either.Right] elements and returns list of the left values. */
fun <A, B> List<Either<A, B>>.sequenceLeft(
    rightHandler: (B) -> Unit = {}
): List<A> = mapNotNull {
    when (it) {
        is Either.Left -> it.value
        is Either.Right -> {
            // rightHandler runs once per Right element, in list order, before that element is
            // discarded.
            rightHandler(it.value)
            // Returning null makes mapNotNull drop the Right. A Left whose value is null is
            // dropped too.
            null
        }
    }
}

/** Flattens [Either] case over [Either] list and returns list with only right values. */
fun <A, B, C> Either<C, List<Either<A, B>>>.flatten(
    innerLeftHandler: (A) -> Unit,
    outerLeftHandler: (C) -> Unit
): List<B> =
    fold({ outerLeftHandler(it); listOf() }) {
        // An outer Left gives an empty list after outerLeftHandler runs. Here each inner Left goes
        // to innerLeftHandler and is skipped.
        it.sequence(innerLeftHandler)
    }

/** Flattens [Either] case over [Either] list and returns list with only right values. */
fun <A, B> Either<A, List<Either<A, B>>>.flatten(
    leftHandler: (A) -> Unit
): List<B> =
    flatten(leftHandler, leftHandler)
