/*
 * Supplies default identifier and server-flag checks for transformers whose items carry both an
 * identifier and a server flag.
 */
package com.ibm.ega.android.communication.data

import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.common.model.EgaIdentifierProvider
import com.ibm.ega.android.communication.models.items.ServerFlagProvider

interface StandardModelTransformer<V> : ModelTransformer<String, V>
        where V : ServerFlagProvider, V : EgaIdentifierProvider {
    override fun isLocalId(id: String): Boolean = id.startsWith("local-")
    /**
     * The comparison ignores case, so "none" or "None" is also treated as invalid.
     */
    override fun isValidId(id: String): Boolean = !id.equals("NONE", true)
    override fun itemIsComplete(item: V): Boolean = !item.serverFlag.isError()
    override fun itemIsEditing(item: V): Boolean = item.serverFlag.isEditing()
    /**
     * An item counts as new by its flag, or when its identifier fails isValidId even if the flag
     * says otherwise.
     */
    override fun itemIsNew(item: V): Boolean = item.serverFlag.isNew() || !isValidId(item.identifier)
}
