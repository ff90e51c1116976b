/*
 * Reflective property reference to Document.localIdentifier; get casts its receiver to Document.
 */
package com.ibm.ega.document.interactor

import com.ibm.ega.document.models.document.Document
import kotlin.jvm.internal.PropertyReference1Impl

private object DocumentLocalIdentifierProperty : PropertyReference1Impl(
    Document::class.java, "localIdentifier",
    "getLocalIdentifier()Ljava/lang/String;", 0
) {
    /**
     * A receiver that is not a Document, including null, makes the cast throw.
     */
    override fun get(receiver: Any?): Any? = (receiver as Document).localIdentifier
}
