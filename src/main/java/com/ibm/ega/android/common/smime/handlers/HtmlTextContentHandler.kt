/*
 * Keeps the behaviour of TextContentHandler but declares an HTML String flavor as its only data
 * flavor.
 */
package com.ibm.ega.android.common.smime.handlers

import javax.activation.ActivationDataFlavor

class HtmlTextContentHandler : TextContentHandler() {
    companion object {
        private val htmlFlavor = ActivationDataFlavor(String::class.java, "text/html", "HTML String")
    }

    override val dataFlavors: Array<ActivationDataFlavor> = arrayOf(htmlFlavor)
}
