package com.ibm.health.ega.ui.medication.usecase

import io.reactivex.Completable

/** Completes once all of the completables have completed (they run in parallel); an empty list completes at once. */
internal fun Iterable<Completable>.mergeCompletables(): Completable = Completable.merge(this)
