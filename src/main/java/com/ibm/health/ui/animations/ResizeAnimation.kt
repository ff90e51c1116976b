package com.ibm.health.ui.animations

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * This class enables the possibility to resize a view (in this context: the width) by the given [targetWidth] value
 *
 * @property view the view which to perform the resize animation on
 * @property targetWidth the target value to which the views width should be changed to
 * @constructor creates an animation instance which needs to be passed to the [View.startAnimation] method
 */
internal class ResizeAnimation(
  internal var view: View,
  internal val targetWidth: Long
) : Animation() {
  /**
   * The start width is read at construction, so build the animation after layout, otherwise it
   * starts from 0.
   */
  private val startWidth: Int = view.getWidth()

  override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
    // This is linear interpolation. For example, with start 100, target 300 and time 0.5, the
    // width is 200.
    val width = startWidth + (targetWidth - startWidth) * interpolatedTime
    view.layoutParams.width = width.toInt()
    view.requestLayout()
  }

  override fun willChangeBounds() = true
}
