/*
 * No-op singleton that takes a checkup entity, changes nothing and returns Unit.
 */
package com.ibm.health.ega.ui.checkup.entryflow.allinput

import com.ibm.health.ega.ui.checkup.CheckupEntity

import kotlin.Unit

private object EmptyCheckupUpdate : (CheckupEntity) -> Unit {
    override fun invoke(checkup: CheckupEntity) {}
}
