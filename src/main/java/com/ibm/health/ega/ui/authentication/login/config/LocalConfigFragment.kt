/*
 * Shows a bottom sheet with a master switch for local config and one switch for each option the
 * presenter supplies. It keeps the names of the checked options in a list. The presenter is bound
 * in onStart and unbound in onStop, and its afterBind pushes the options into showConfigOptions.
 * Pressing the bottom-bar button saves the selected names as local config when the master switch
 * is on, and clears it otherwise.
 */
package com.ibm.health.ega.ui.authentication.login.config

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaLocalConfigFragmentBinding
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.HuiFsSwitch
import com.ibm.health.ui.bottomsheet.BottomSheet
import com.ibm.health.ui.bottomsheet.BottomSheetDelegate

class LocalConfigFragment : CommonBaseFragment(), BottomSheetDelegate, LocalConfigView {

    /**
     * Holds the names of the checked option switches. It is filled as switches are created,
     * updated by their listeners and handed to the presenter on confirm.
     */
    private val selectedOptions: MutableList<String> = mutableListOf()
    private val binding by viewBinding(EgaLocalConfigFragmentBinding::inflate)

    private val presenter = LocalConfigPresenter()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheet()?.contentMode = BottomSheet.ContentMode.WRAP_CONTENT

        setUpToggleSwitch()
    }

    private fun setUpToggleSwitch() {
        // The master switch starts on only when the provider reports that its config is
        // overwritten.
        binding.egaUseLocalConfigSwitch.isChecked = presenter.isLocalConfigEnabled()
    }

    override fun onStart() {
        super.onStart()
        bottomSheetBarState(
            BottomSheet.BottomBarState.Text(getString(R.string.ega_ok))
        )
        presenter.bind(view = this)
    }

    override fun onStop() {
        presenter.unbind()
        super.onStop()
    }

    override fun onBottomSheetFabClicked(bottomSheet: BottomSheet): Boolean {
        if (binding.egaUseLocalConfigSwitch.isChecked) {
            // updateActiveFeatures also asks the view to finish. The clear branch below does not
            // close the sheet itself.
            presenter.updateActiveFeatures(selectedOptions)
        } else {
            presenter.clearLocalConfig()
        }
        return false
    }

    override fun onBottomSheetDestroyed() {
        bottomSheet()?.dismissBottomSheet(true)
    }

    override fun showConfigOptions(options: List<Pair<String, Boolean>>) {
        for (option in options) {
            // An option that already has a switch in the container gets no new switch.
            if (binding.egaLocalConfigSwitchesContainer.findViewWithTag<View>(option.first) == null) {
                val switch = HuiFsSwitch(requireContext()).apply {
                    tag = option.first
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    // With no toggle config, every option starts checked. With one, the
                    // presenter's stored state is used. For example, an option paired with false
                    // shows unchecked only when a toggle config exists.
                    val isChecked = if (presenter.isLocalConfigAvailable()) {
                        option.second
                    } else {
                        true
                    }
                    this.isChecked = isChecked
                    if (isChecked) {
                        selectedOptions.add(option.first)
                    }
                    setOnCheckedChangeListener { _, isChecked ->
                        if (isChecked) {
                            selectedOptions.add(option.first)
                        } else {
                            selectedOptions.remove(option.first)
                        }
                    }
                    title = option.first
                }
                binding.egaLocalConfigSwitchesContainer.addView(switch)
            }
        }
    }

    override fun finish() {
        bottomSheet()?.dismissBottomSheet()
    }
}
