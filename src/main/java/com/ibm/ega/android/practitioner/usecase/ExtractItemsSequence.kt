package com.ibm.ega.android.practitioner.usecase

import com.ibm.ega.android.common.types.sequence

internal object ExtractItemsSequence : (List<Any?>) -> List<Any> {
    /**
     * Turns a list of nullable items into a non-null list through sequence.
     */
    override fun invoke(it: List<Any?>) = it.sequence()
}
