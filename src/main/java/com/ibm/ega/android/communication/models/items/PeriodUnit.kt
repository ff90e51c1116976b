/*
 * Lists seven time units as singleton subtypes of a sealed class, so a when over them can be
 * exhaustive.
 */
package com.ibm.ega.android.communication.models.items

import com.ibm.health.common.annotations.KeepFields

import java.io.Serializable

sealed class PeriodUnit : KeepFields, Serializable {
    object DAY : PeriodUnit()
    object HOUR : PeriodUnit()
    object MINUTE : PeriodUnit()
    object MONTH : PeriodUnit()
    object SECOND : PeriodUnit()
    object WEEK : PeriodUnit()
    object YEAR : PeriodUnit()
}
