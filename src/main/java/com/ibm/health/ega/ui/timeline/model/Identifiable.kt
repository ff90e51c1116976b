/*
 * The default identify returns the runtime class's qualified name, shared by every instance.
 */
package com.ibm.health.ega.ui.timeline.model

interface Identifiable {
    fun identify(): String {
        return this::class.java.name
    }
}
