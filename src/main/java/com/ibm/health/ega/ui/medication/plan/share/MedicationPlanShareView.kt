/*
 * Receives barcode bitmaps from the share presenter and shows or hides their loading indicator.
 */
package com.ibm.health.ega.ui.medication.plan.share

import android.graphics.Bitmap

import com.ibm.health.common.android.utils.BaseEvents

interface MedicationPlanShareView : BaseEvents {

    fun showItems(dmCodes: List<Bitmap>)

    fun showLoadingForDmCodes()

    fun hideLoadingForDmCodes()
}
