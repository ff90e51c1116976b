/*
 * Implements BackNav so every invoke call, inclusive or not, throws BackNavigationException and
 * never returns normally.
 */
package com.ibm.health.ega.ui.login

import com.ibm.health.common.ui.navigation.BackNav
import com.ibm.health.common.ui.navigation.BackNavigationException

// Any back navigation aborts the flow.
internal class AbortingBackNav: BackNav {
    override suspend fun invoke(inclusive: Boolean): Nothing {
        throw BackNavigationException()
    }
}
