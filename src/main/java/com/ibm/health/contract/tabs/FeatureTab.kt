/*
 * Contract for a named tab whose id defaults to null.
 */
package com.ibm.health.contract.tabs

import com.ibm.health.common.annotations.KeepFields

interface FeatureTab : KeepFields {
    val id: String? get() = null
    val name: String
}
