/*
 * Shows a loading progress screen with optional waiting text taken from its navigation arguments.
 * An accessibility delegate exists only while the view does: it is created with the view and
 * released when the view is destroyed. Any waiting text also becomes the delegate's announcement.
 * The companion lets an activity change the text of a loading fragment that is already shown.
 */
package com.ibm.health.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.updatePadding
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.getOptionalArgs
import com.ibm.health.ui.databinding.EgaLoginProgressBinding
import com.ibm.health.ui.util.LoadingAccessibilityDelegate

open class LoadingFragment : CommonBaseFragment() {
    private val binding: EgaLoginProgressBinding by viewBinding(EgaLoginProgressBinding::inflate)

    private var loadingAccessibilityDelegate: LoadingAccessibilityDelegate? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The delegate must exist before the text is set up, so that the announcement can be
        // assigned.
        loadingAccessibilityDelegate = LoadingAccessibilityDelegate(view)
        getOptionalArgs<LoadingFragmentNav>()?.loadingTextId?.let {
            setupLoginWaitingText(it)
        }
    }

    override fun onDestroyView() {
        loadingAccessibilityDelegate?.onDestroyView()
        super.onDestroyView()
    }

    fun setupLoginWaitingText(waitingMessageResId: Int) {
        // Blank text is ignored, which leaves the label, its padding and the announcement
        // unchanged.
        getText(waitingMessageResId).ifBlank { null }?.let { text ->
            binding.loginWaitingText.setText(text)
            binding.loginWaitingText.apply {
                val defaultSpacing =
                    this@LoadingFragment.resources.getDimensionPixelSize(com.ibm.ibmhealth_ui_common.R.dimen.ega_grid_five)
                updatePadding(top = defaultSpacing)
            }
            loadingAccessibilityDelegate?.loadingAnnouncement = text.toString()
        }
    }

    companion object {
        fun setupLoginWaitingText(activity: AppCompatActivity, waitingMessageResId: Int) {
            // Only the first LoadingFragment found is updated; if none is present, nothing
            // happens.
            activity.supportFragmentManager.fragments
                .filterIsInstance<LoadingFragment>()
                .firstOrNull()
                ?.setupLoginWaitingText(waitingMessageResId)
        }
    }
}
