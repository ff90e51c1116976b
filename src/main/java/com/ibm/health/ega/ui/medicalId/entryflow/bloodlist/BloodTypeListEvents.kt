/*
 * Event sent by the blood type view model after a store save.
 */
package com.ibm.health.ega.ui.medicalId.entryflow.bloodlist

import com.ibm.health.common.android.utils.BaseEvents

interface BloodTypeListEvents : BaseEvents {
    fun onStoreUpdated()
}
