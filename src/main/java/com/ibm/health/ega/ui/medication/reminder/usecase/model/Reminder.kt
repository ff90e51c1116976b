/*
 * A storable entity holding only whether a reminder is active.
 */
package com.ibm.health.ega.ui.medication.reminder.usecase.model

import com.ibm.health.ega.ui.common.persistence.StoreEntity

data class Reminder(val active: Boolean) : StoreEntity
