/*
 * A fragment that inflates ega_timeline_error and forwards taps on its text to a replaceable
 * callback, which by default does nothing.
 */
package com.ibm.health.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.ui.databinding.EgaTimelineErrorBinding

class HuiTimelineErrorFragment : Fragment(R.layout.ega_timeline_error) {

    private val binding: EgaTimelineErrorBinding by viewBinding(EgaTimelineErrorBinding::bind)

    /**
     * Sets the action which will be performed on TextView
     *
     * Optional
     */
    var action: () -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener reads action at tap time, so a later assignment still takes effect.
        binding.egaTimelineErrorText.setOnClickListener { action() }
    }
}
