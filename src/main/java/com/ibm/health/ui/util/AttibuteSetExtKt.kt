/*
 * Reads styled attribute values for an attribute set through a caller-supplied block.
 */
package com.ibm.health.ui.util

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet

fun AttributeSet.readAttributes(stylable:IntArray, context: Context, readBlock: TypedArray.() -> Unit) {
    val typedArray = context.theme.obtainStyledAttributes(
        this,
        stylable,
        0, 0
    )
    try {
        readBlock.invoke(typedArray)
    } finally {
        // This runs even when the block throws, so the array is always recycled.
        typedArray.recycle()
    }

}
