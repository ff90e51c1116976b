/*
 * Reuses the text handler's charset-aware reading and writing but declares text/xml and
 * application/xml flavours, both delivering Strings, instead of text/plain.
 */
package com.ibm.ega.android.common.smime.handlers

import javax.activation.ActivationDataFlavor

class XmlTextContentHandler : TextContentHandler() {
    companion object {
        private val textXmlFlavor = ActivationDataFlavor(String::class.java, "text/xml", "XML String")
        private val applicationXmlFlavor = ActivationDataFlavor(String::class.java, "application/xml", "XML String")
    }

    override val dataFlavors: Array<ActivationDataFlavor> = arrayOf(textXmlFlavor, applicationXmlFlavor)
}
