@file:JvmName("HuiDependenciesKt")

package com.ibm.health.ui.config

import androidx.lifecycle.LifecycleOwner

/**
 * Must be assigned before first access, otherwise reading it throws
 * UninitializedPropertyAccessException.
 */
lateinit var huiDeps: HuiDependencies

/**
 * Gives any [LifecycleOwner] access to the global [HuiDependencies].
 */
val LifecycleOwner.huiDeps: HuiDependencies
    get() {
        // Qualified so the getter reads the top-level property instead of itself
        return com.ibm.health.ui.config.huiDeps
    }
