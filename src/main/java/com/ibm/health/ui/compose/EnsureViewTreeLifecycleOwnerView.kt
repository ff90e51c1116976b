package com.ibm.health.ui.compose

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeLifecycleOwner

/**
 * Ensures the ViewTreeLifecycleOwner is set when this view has been attached to a window. Useful
 * for injecting a ComposeView that needs the ViewTreeLifecycleOwner.
 */
class EnsureViewTreeLifecycleOwnerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private var lifecycleOwner: LifecycleOwner? = null

    fun init(lifecycleOwner: LifecycleOwner, composeView: ComposeView) {
        this.lifecycleOwner = lifecycleOwner

        removeAllViews()
        removeView(composeView)
        addView(composeView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                                                      FrameLayout.LayoutParams.MATCH_PARENT))
    }

    override fun onAttachedToWindow() {
        // Determine the root View to add the LifecycleOwner to.
        val root = findRoot(this)

        // Only fills a missing owner, so one already set on the root is kept. If init has not run,
        // null is stored.
        if (root.findViewTreeLifecycleOwner() == null) {
            root.setViewTreeLifecycleOwner(lifecycleOwner)
        }
        // The owner is set here, before the child ComposeView gets its own attach callback and
        // looks the owner up.
        super.onAttachedToWindow()
    }

    private fun findRoot(root: View): View {
        // Walk up the parents; the topmost ancestor that is still a View is the root.
        var parentOrSelf = root
        // The walk stops at a parent that is not a View, such as the window's root ViewParent.
        if (parentOrSelf.parent != null && parentOrSelf.parent is View) {
            parentOrSelf = findRoot(parentOrSelf.parent as View)
        }
        return parentOrSelf
    }
}
