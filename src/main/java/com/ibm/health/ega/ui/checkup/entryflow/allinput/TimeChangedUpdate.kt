/*
 * Function object that replaces a checkup entity's time with the time captured at construction,
 * using copy.
 */
package com.ibm.health.ega.ui.checkup.entryflow.allinput

import com.ibm.health.ega.ui.checkup.CheckupEntity

import java.time.LocalTime

private class TimeChangedUpdate(
    private val time: LocalTime
) : (CheckupEntity) -> CheckupEntity {
    /**
     * The date and every other property keep their current values in the copy.
     */
    override fun invoke(entity: CheckupEntity): CheckupEntity {
        return entity.copy(
            time = time
        )
    }
}
