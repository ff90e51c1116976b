/*
 * Names four kinds of terms documents and gives each a fixed string form and an endpoint path
 * segment. The same constants are used by fromString and toString, so a value written by toString
 * parses back to the same object.
 */
package com.ibm.ega.android.profile.model.item.terms

sealed class TermsType {
    object DataProtection : TermsType()
    object Agb : TermsType()
    object VendorInformation : TermsType()
    object Faq : TermsType()

    companion object {
        private const val DATA_PROTECTION_STRING_REP = "DATA_PROTECTION"
        private const val AGB_STRING_REP = "AGB"
        private const val VENDOR_INFORMATION = "VENDOR_INFORMATION"
        private const val FAQ = "FAQ"

        /**
         * Matching is exact and case-sensitive: "AGB" gives Agb, but "agb" or an endpoint string
         * such as "datenschutz" throws IllegalArgumentException.
         */
        fun fromString(string: String): TermsType {
            return when (string) {
                DATA_PROTECTION_STRING_REP -> DataProtection
                AGB_STRING_REP -> Agb
                VENDOR_INFORMATION -> VendorInformation
                FAQ -> Faq
                else -> throw IllegalArgumentException("unexpected string $string")
            }
        }
    }

    /**
     * Endpoint that we use for the terms.
     */
    val endpoint = when (this) {
        is DataProtection -> "datenschutz"
        is Agb -> "agb"
        is VendorInformation -> "imprint"
        is Faq -> "faq"
    }

    // Suffix of the file this type has on disk
    internal val fileName = ".json"

    // Suffix of the page this type has on disk
    internal val pageName = ".html"

    override fun toString(): String = when (this) {
        is DataProtection -> DATA_PROTECTION_STRING_REP
        is Agb -> AGB_STRING_REP
        is VendorInformation -> VENDOR_INFORMATION
        is Faq -> FAQ
    }

}
