/*
 * Trait for timeline holders carrying settable action callbacks, one taking a Float.
 */
package com.ibm.health.ega.ui.timeline.viewholder.traits

interface HasActionButtonClickListener {
    var clickAction: (() -> Unit)?
    var clickActionWithProgress: ((Float)-> Unit)?
}
