package com.ibm.health.ega.ui.di

import androidx.lifecycle.LifecycleOwner

/**
 * Assign this before first use; reading it earlier throws UninitializedPropertyAccessException.
 */
lateinit var egaDeps: EgaDependencies

// Qualified so the getter reads the top-level property instead of itself
val LifecycleOwner.egaDeps: EgaDependencies
  get() = com.ibm.health.ega.ui.di.egaDeps
