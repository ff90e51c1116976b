/*
 * Function object that replaces a checkup entity's date with the date captured at construction,
 * using copy.
 */
package com.ibm.health.ega.ui.checkup.entryflow.allinput

import com.ibm.health.ega.ui.checkup.CheckupEntity

import java.time.LocalDate

private class DateChangedUpdate(
    private val date: LocalDate
) : (CheckupEntity) -> CheckupEntity {
    /**
     * Every other property keeps its current value in the returned copy.
     */
    override fun invoke(entity: CheckupEntity): CheckupEntity {
        return entity.copy(
            date = date
        )
    }
}
