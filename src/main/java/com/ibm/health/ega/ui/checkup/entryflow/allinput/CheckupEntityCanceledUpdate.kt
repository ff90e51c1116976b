package com.ibm.health.ega.ui.checkup.entryflow.allinput

import com.ibm.health.ega.ui.checkup.CheckupEntity

/**
 * Returns a copy of the [CheckupEntity] with the input fields reset when the bottom sheet is canceled.
 */
internal object CheckupEntityCanceledUpdate :
    (CheckupEntity) -> CheckupEntity {

    /**
     * Only these four inputs are cleared; state, edit flag and all other fields keep their current
     * values.
     */
    override fun invoke(checkupEntity: CheckupEntity): CheckupEntity = checkupEntity.copy(
        practitioner = null,
        note = null,
        date = null,
        time = null
    )
}
