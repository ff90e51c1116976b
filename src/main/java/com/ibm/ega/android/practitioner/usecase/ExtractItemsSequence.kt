/*
 * Treats a list of items as Either values of EgaError or item and hands it to the library's
 * sequence.
 */
package com.ibm.ega.android.practitioner.usecase

import arrow.core.Either
import com.ibm.ega.android.common.EgaError
import com.ibm.ega.android.common.types.sequence

internal object ExtractItemsSequence : (List<Any?>) -> List<Any> {
    /**
     * Erasure makes this cast unchecked, so wrong element types are not caught here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(items: List<Any?>) = (items as List<Either<EgaError, Any>>).sequence()
}
