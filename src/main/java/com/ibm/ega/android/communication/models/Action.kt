/*
 * Models the operation kind as three singleton subtypes, which the helpers check by type.
 */
package com.ibm.ega.android.communication.models

/**
 * Kind of operation performed on data.
 */
sealed class Action {
    fun isUpload(): Boolean = this is Upload
    fun isDelete(): Boolean = this is Delete
    fun isGet(): Boolean = this is Get

    object Upload : Action()
    object Delete : Action()
    object Get : Action()
}
