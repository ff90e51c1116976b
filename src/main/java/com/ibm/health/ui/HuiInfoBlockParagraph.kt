package com.ibm.health.ui

import android.view.ViewGroup

/** A paragraph of the complex content of a [HuiInfoBlock]: adds its views to the parent. */
fun interface HuiInfoBlockParagraph {
    fun buildView(parent: ViewGroup)
}
