/*
 * Abstract Compose destination whose build must return a screen that yields a T result.
 */
package com.ibm.health.ui.navigation

import com.ibm.health.common.navigation.android.compose.ComposeNav

abstract class ComposeNavWithResult<T : Any> : ComposeNav(), NavWithResult<T> {

    abstract override fun build(): HuiScreenWithResult<T>
}
