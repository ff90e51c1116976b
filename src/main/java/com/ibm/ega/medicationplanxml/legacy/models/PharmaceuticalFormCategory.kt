package com.ibm.ega.medicationplanxml.legacy.models

import android.text.TextUtils
import java.util.Locale

/**
 * Enumeration for the different pharmaceutical form categories.
 *
 */
enum class PharmaceuticalFormCategory constructor(
    /** The PharmaceuticalFormCategory as String.  */
    private val value: String
) {
    INHALATOR("inhalator"),     //$NON-NLS-1$
    AMPULE("ampulle"),          //$NON-NLS-1$
    BATH("bad"),                //$NON-NLS-1$
    SALVE("salbe"),             //$NON-NLS-1$
    DROPS("tropfen"),           //$NON-NLS-1$
    BAG("beutel"),              //$NON-NLS-1$
    DRAGEE("dragee"),           //$NON-NLS-1$
    TABLET("tablette"),         //$NON-NLS-1$
    SOLUTION("loesung"),        //$NON-NLS-1$
    INJECTION("spritze"),       //$NON-NLS-1$
    GLOBULE("globuli"),         //$NON-NLS-1$
    GRANULATE("granulat"),      //$NON-NLS-1$
    POWDER("pulver"),           //$NON-NLS-1$
    CAPSULE("kapsel"),          //$NON-NLS-1$
    SPRAY("spray"),             //$NON-NLS-1$
    FOAM("schaum"),             //$NON-NLS-1$
    JUICE("saft"),              //$NON-NLS-1$
    SUPPOSITORY("zaepfchen"),   //$NON-NLS-1$
    PLASTER("pflaster"),        //$NON-NLS-1$
    OTHER("sonstiges");         //$NON-NLS-1$

    companion object {

        /**
         * Gets the form category.
         *
         * @param constant The value of the category enum that will be retrieved.
         * @return The category.
         */
        operator fun get(constant: String): PharmaceuticalFormCategory {
            var constant = constant
            // An empty string skips normalisation; no category has an empty value, so it ends at
            // OTHER.
            if (!TextUtils.isEmpty(constant)) {
                // Lower-casing runs first so upper-case umlauts are also transliterated, e.g.
                // "Lösung" becomes "loesung" and matches SOLUTION.
                constant = constant.lowercase(Locale.ROOT).replace("ä", "ae").replace("ö", "oe").replace("ü", "ue")
                    .replace("ß", "ss")
            }
            for (category in values()) {
                if (category.value != null && category.value == constant) {
                    return category
                }
            }
            // Unknown input maps to OTHER instead of throwing, so every string yields a category.
            return OTHER
        }
    }
}
