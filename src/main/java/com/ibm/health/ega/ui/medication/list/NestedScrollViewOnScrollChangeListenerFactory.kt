/*
 * Private factory whose invoke delegates to the NestedScrollViewChangeListener constructor.
 */
package com.ibm.health.ega.ui.medication.list

import com.ibm.health.ega.ui.timeline.view.NestedScrollViewChangeListener

private object NestedScrollViewOnScrollChangeListenerFactory : () -> NestedScrollViewChangeListener by (::NestedScrollViewChangeListener)
