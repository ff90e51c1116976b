package com.ibm.ega.android.common

import io.reactivex.Single

/**
 * Every check defaults to false, so unless overridden each id counts as invalid and non-local, and
 * each item as neither new, editing nor complete. Every transform defaults to a Single failing
 * with UnsupportedOperationException, so an implementation that skips one returns an error rather
 * than the unchanged item. Override only the checks and transforms the data source uses.
 */
interface ModelTransformer<in K, V> {

    /** @return true if the key is a temporary local id and not a remote item id **/
    fun isLocalId(id: K): Boolean = false

    /** @return true if the key is valid, i.e. not null and not blank **/
    fun isValidId(id: K): Boolean = false

    /** @return true if the value is a new value **/
    fun itemIsNew(item: V): Boolean = false

    /** @return true if the value is being edited **/
    fun itemIsEditing(item: V): Boolean = false

    /** @return true if the value is complete and ran all require post processing **/
    fun itemIsComplete(item: V): Boolean = false

    /**
     * Creates a new instance marked as editing.
     * It should copy the given attributes to the new instance.
     */
    fun markAsEditing(item: V): Single<V> = Single.error(UnsupportedOperationException())

    /**
     * Creates a new instance marked as pending create.
     * The created instance should be completely new with new key.
     */
    fun markAsPendingCreate(item: V): Single<V> = Single.error(UnsupportedOperationException())

    /**
     * Creates a new instance marked as pending update.
     * It should copy the given attributes to the new instance.
     */
    fun markAsPendingUpdate(item: V): Single<V> = Single.error(UnsupportedOperationException())

    /**
     * Creates a new instance marked as pending delete.
     * It should copy the given attributes to the new instance.
     */
    fun markPendingDelete(item: V): Single<V> = Single.error(UnsupportedOperationException())

    /**
     * Returns a version of the new value that contains all attributes from the given old value.
     */
    fun processUploadedNew(oldValue: V, uploadedValue: V): Single<V> = Single.error(UnsupportedOperationException())

    /**
     * Returns a version of the previously existing value that contains all attributes from the uploaded value.
     */
    fun processUploadedExisting(oldValue: V, uploadedValue: V): Single<V> = Single.error(UnsupportedOperationException())

    /**
     * Creates a shallow copy of an item that can be edited.
     * It should copy the given attributes to the new instance.
     */
    fun stash(item: V): Single<V> = Single.error(UnsupportedOperationException())

}
