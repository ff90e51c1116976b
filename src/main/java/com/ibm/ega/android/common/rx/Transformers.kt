package com.ibm.ega.android.common.rx

import io.reactivex.ObservableTransformer

object Transformers {

    /**
     * Holds each item back until the next one arrives and then emits it, so every emission is the item before the
     * latest one (the last item is never emitted).
     */
    @JvmStatic
    fun <T> stopGap(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.buffer(2, 1)
            .filter { it.size == 2 }
            .map { it.first() }
    }
}
