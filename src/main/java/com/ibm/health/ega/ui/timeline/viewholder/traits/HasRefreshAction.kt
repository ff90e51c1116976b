/*
 * Trait letting a timeline holder carry a nullable, argument-less refresh callback.
 */
package com.ibm.health.ega.ui.timeline.viewholder.traits

interface HasRefreshAction{
    var refreshAction: (() -> Unit)?
}
