package com.ibm.health.contract

import androidx.lifecycle.LifecycleOwner

/**
 * Reading this before it is assigned throws UninitializedPropertyAccessException.
 */
lateinit var contractDeps: HealthContractDependencies

/**
 * Ignores the receiver and always returns the single global instance.
 */
val LifecycleOwner.contractDeps: HealthContractDependencies
    // Qualified to refer to the top-level property, not this extension.
    get() = com.ibm.health.contract.contractDeps
