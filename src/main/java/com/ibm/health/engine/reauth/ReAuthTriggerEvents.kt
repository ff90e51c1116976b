/*
 * Event contract for the re-authentication trigger, signalled once on creation.
 */
package com.ibm.health.engine.reauth

import com.ibm.health.common.android.utils.BaseEvents

interface ReAuthTriggerEvents: BaseEvents {

    fun onInit()
}
