/*
 * Maps each ActivityStatus constant to its raw string and back.
 */
package com.ibm.ega.android.communication.converter

import com.ibm.ega.android.communication.models.items.ActivityStatus

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ActivityStatusConverter @Inject constructor() : ModelConverter<String, ActivityStatus> {
    /**
     * Scans the enum constants for the first one whose rawType equals the string exactly, so the
     * match is case-sensitive. No match throws IllegalArgumentException, which means from followed
     * by to returns the same constant.
     */
    override fun to(objFrom: String): ActivityStatus = ActivityStatus.values().find {
        it.rawType == objFrom
    } ?: throw IllegalArgumentException("There is no ActivityStatus for $objFrom.")

    override fun from(objOf: ActivityStatus): String = objOf.rawType
}
