/*
 * Abstract base that adds nothing to ComposeDestination, and ComposeWrappedDestination extends it.
 */
package com.ibm.health.common.navigation.android.compose

import com.ibm.health.common.navigation.android.ComposeDestination

abstract class ComposeNav : ComposeDestination
