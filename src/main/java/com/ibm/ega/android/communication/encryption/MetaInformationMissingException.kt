package com.ibm.ega.android.communication.encryption

/**
 * Thrown if an operation requires some [com.ibm.ega.android.communication.models.meta.MetaDTO]
 * [KeyReference] which is not present.
 */
class MetaInformationMissingException : IllegalStateException {

    /**
     * Constructors mirror IllegalStateException's, so callers catching that type also catch this
     * one.
     */
    constructor(message: String?) : super(message)

    constructor() : super()

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    constructor(cause: Throwable?) : super(cause)
}
