/*
 * Holds the display fields of one practitioner row; only name and speciality lack defaults, and
 * speciality, creationDate and contact fields may be null.
 */
package com.ibm.health.ega.ui.practitioner.list

import androidx.annotation.DrawableRes

data class PractitionerPresentation(
    val identifier: String = "None",
    val name: String, val speciality: String?,
    val creationDate: String? = null,
    val qualification: String = "",
    @DrawableRes val sourceResId: Int = 0,
    val isUploadedData: Boolean = false,
    val address: String? = null,
    val email: String? = null,
    val phone: String? = null,
    val website: String? = null
)
