/*
 * Base for destinations that decorate another destination's screen. Its build converts the inner
 * destination into a Compose destination, builds that screen and passes it to wrapContent, which
 * subclasses implement to add their decoration around it.
 */
package com.ibm.health.common.navigation.android.compose

import com.ibm.health.common.navigation.android.Destination
import com.ibm.health.common.navigation.android.toComposeDestination

abstract class ComposeWrappedDestination : ComposeNav() {
    abstract val destination: Destination

    override fun build(): HuiScreen = wrapContent(destination.toComposeDestination().build())

    abstract fun wrapContent(screen: HuiScreen): HuiScreen

    override fun toString(): String = "${this::class.java.simpleName}($destination)"
}
