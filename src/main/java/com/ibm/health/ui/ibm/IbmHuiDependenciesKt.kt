/*
 * Exposes one shared IbmHuiDependencies instance, both as a top-level property and as a
 * LifecycleOwner extension.
 */
@file:JvmName("IbmHuiDependenciesKt")

package com.ibm.health.ui.ibm

import androidx.lifecycle.LifecycleOwner

private val ibmHuiDepsInstance = IbmHuiDependencies()

val ibmHuiDeps
    get() = ibmHuiDepsInstance

val LifecycleOwner.ibmHuiDeps
    get() = ibmHuiDepsInstance
