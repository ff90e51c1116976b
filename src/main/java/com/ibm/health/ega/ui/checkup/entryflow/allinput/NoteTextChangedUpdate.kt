/*
 * Function object that replaces a checkup entity's note with the text captured at construction,
 * using copy.
 */
package com.ibm.health.ega.ui.checkup.entryflow.allinput

import com.ibm.health.ega.ui.checkup.CheckupEntity

private class NoteTextChangedUpdate(
    private val note: String
) : (CheckupEntity) -> CheckupEntity {
    /**
     * Every other property keeps its current value in the returned copy.
     */
    override fun invoke(entity: CheckupEntity): CheckupEntity {
        return entity.copy(
            note = note
        )
    }
}
