/*
 * Decides whether editing, deleting and showing the time apply to a checkup; only MANUAL enables
 * them.
 */
package com.ibm.health.ega.ui.checkup

import com.ibm.health.common.annotations.KeepFields

enum class CheckupType : KeepFields {

    MANUAL,
    IMPORTED;

    fun isEditEnabled() = this == MANUAL
    fun isDeleteEnabled() = this == MANUAL
    fun shouldDisplayTime() = this == MANUAL

    companion object {
        /**
         * Unknown names fall back to MANUAL instead of throwing.
         */
        fun safeValueFor(name: String): CheckupType = values().firstOrNull { it.name == name } ?: MANUAL
    }

}
