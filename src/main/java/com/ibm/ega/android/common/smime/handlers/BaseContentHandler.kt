/*
 * Base for the activation content handlers that SMimeHandler registers. Subclasses declare their
 * data flavors, and getTransferData returns content only when the requested flavor equals one of
 * them. Parsing and writing throw NotImplementedError unless a subclass overrides them.
 */
package com.ibm.ega.android.common.smime.handlers

import java.io.OutputStream

import javax.activation.ActivationDataFlavor
import javax.activation.DataContentHandler
import javax.activation.DataSource

abstract class BaseContentHandler : DataContentHandler {
    protected abstract val dataFlavors: Array<ActivationDataFlavor>

    /**
     * Hands out a copy, so callers cannot change the handler's own array.
     */
    override fun getTransferDataFlavors(): Array<ActivationDataFlavor> = this.dataFlavors.clone()

    open fun getData(df: ActivationDataFlavor?, ds: DataSource?): Any? = getContent(ds)

    override fun getTransferData(df: ActivationDataFlavor?, ds: DataSource?): Any? {
        val flavor = dataFlavors.find { df == it }
        return if (flavor != null) getData(df, ds) else null
    }

    override fun getContent(ds: DataSource?): Any? {
        throw NotImplementedError()
    }

    override fun writeTo(obj: Any?, mimeType: String?, os: OutputStream?) {
        throw NotImplementedError()
    }

}
