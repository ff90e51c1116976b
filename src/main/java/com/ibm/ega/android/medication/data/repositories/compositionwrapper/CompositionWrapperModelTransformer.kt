/*
 * Decides for the shared repository how composition wrappers are classified by identifier and what
 * is kept after an upload. The identifier checks are stateless string tests, and both upload hooks
 * return a Single holding one value.
 */
package com.ibm.ega.android.medication.data.repositories.compositionwrapper

import com.ibm.ega.android.common.ModelTransformer
import com.ibm.ega.android.medication.models.medication.item.CompositionWrapper

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Transformer for Medication Compositions.
 *
 */
@Singleton
class CompositionWrapperModelTransformer @Inject constructor() : ModelTransformer<String, CompositionWrapper> {

    /**
     * Identifiers that begin with "local-" count as local; this check is case-sensitive, unlike
     * isValidId.
     */
    override fun isLocalId(id: String) = id.startsWith("local-")

    /**
     * Only the marker "NONE" is invalid, in any letter case, so "none" and "None" also fail.
     */
    override fun isValidId(id: String) = !id.equals("NONE", true)

    override fun itemIsComplete(item: CompositionWrapper): Boolean {
        return true
    }

    /**
     * An item is new exactly when its identifier is the NONE marker; for example, identifier
     * "none" gives true.
     */
    override fun itemIsNew(item: CompositionWrapper) = !isValidId(item.identifier)

    override fun processUploadedExisting(
        oldValue: CompositionWrapper,
        uploadedValue: CompositionWrapper
    ): Single<CompositionWrapper> {
        // For an existing item, the uploaded value replaces the old one unchanged.
        return Single.just(uploadedValue)
    }

    override fun processUploadedNew(
            oldValue: CompositionWrapper,
            uploadedValue: CompositionWrapper
    ): Single<CompositionWrapper> {
        // The server's copy is kept, but its localIdentifier is replaced with the old value's, so
        // the result carries the local identifier the item had before upload.
        return Single.just(uploadedValue)
                .map { uploadedValue.copy(localIdentifier = oldValue.localIdentifier) }
    }

}
