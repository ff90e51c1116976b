package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.ibm.health.ui.databinding.EgaCommonViewEmptySpaceBinding

/**
 * View that represents empty space with configurable height.
 */
internal class HuiEmptySpaceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding =
        EgaCommonViewEmptySpaceBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The width fills the parent and the height follows the gap child, so the gap height
        // decides how much space is taken.
        layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Set space height as a dimension resource. Zero height provides no gap and component will
     * "stick" to previous view.
     */
    fun setGap(@DimenRes dimenRes: Int) {
        // The dimension is converted to whole pixels. A zero dimension collapses the gap.
        binding.emptySpaceGap.layoutParams.height = resources.getDimensionPixelSize(dimenRes)
    }

    /**
     * Set the color of the gap background
     */
    @VisibleForTesting
    fun setGapColor(@ColorRes colorRes: Int) {
        // The colour is resolved through this view's context, so themed colour resources follow
        // its theme.
        binding.emptySpaceGap.setBackgroundColor(ContextCompat.getColor(context, colorRes))
    }
}
