/*
 * Adds metadata, server flag and identifier providers to the condition contract, and requires copy
 * operations that change one of those fields.
 */
package com.ibm.ega.android.communication.models.items.condition

import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.models.ServerFlag
import com.ibm.ega.android.communication.models.items.MetaProvider
import com.ibm.ega.android.communication.models.items.ServerFlagProvider

interface ConditionResource : MetaProvider, ServerFlagProvider, EgaIdentifierProvider, ConditionContract {
    /**
     * Returns a new resource instead of mutating this one, so wrappers can rebuild around the
     * copy.
     */
    fun copyWithNewlocalIdentifier(localIdentifier: String): ConditionResource
    fun copyWithNewServerFlag(serverFlag: ServerFlag): ConditionResource
}
