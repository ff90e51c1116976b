/*
 * Keeps only items whose meta author is not a user author. Items with no meta or no author are
 * kept.
 */
package com.ibm.ega.android.practitioner.usecase

import com.ibm.ega.android.communication.models.items.MetaProvider
import com.ibm.ega.android.communication.models.meta.Author

internal object FilterOutUserCreated : (List<Any>) -> List<Any> {
    /**
     * Each element must implement MetaProvider, or the cast throws.
     */
    override fun invoke(list: List<Any>): List<Any> =
        list.filter { item -> (item as MetaProvider).meta?.author !is Author.User }
}
