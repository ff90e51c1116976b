package com.ibm.health.ui.settings

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.View

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.findNavigator
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.databinding.EgaCommonSettingsPaneFragmentBinding
import com.ibm.health.ui.util.addDefaultItemDecoration
import com.ibm.ibmhealth_ui_common.R

/**
 * Base class to be extended to display setting items.
 *
 * It is responsible for handling the backdrop click and displaying the menus using a [RecyclerView].
 *
 * The list of displayed items can be provided using [provideItems].
 * Subclasses must implement the methods [provideItems] and [onItemClicked] to designate the list of items to show, and
 * how they are executed.
 */
internal abstract class SettingsPaneFragment : CommonBaseFragment(), SettingsPaneAdapter.SettingsClickListener {

    val binding by viewBinding(EgaCommonSettingsPaneFragmentBinding::inflate)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setup background click to dismiss
        binding.egaSettingsPaneBg.setOnClickListener { dismissSettingsPane() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // setup adapter and tint the icon
        binding.egaSettingsPaneList.addDefaultItemDecoration()
        // When the fragment has no context here, no adapter is set and the icon is left untinted.
        context?.let {
            binding.egaSettingsPaneList.adapter = SettingsPaneAdapter(provideItems(), this, it)
            // SRC_ATOP paints the brand accent only over the icon's opaque pixels, so its shape is
            // kept while its color is replaced.
            binding.egaSettingsPaneIcon.setColorFilter(
                PorterDuffColorFilter(ContextCompat.getColor(it, R.color.ega_hui_brandAccent), PorterDuff.Mode.SRC_ATOP)
            )
        }
    }

    /**
     * Provide data to the adapter.
     */
    abstract fun provideItems(): List<Int>

    /**
     * Called when user clicks on an element of the adapter.
     *
     * @param item ID of the string resource associated to the clicked item.
     */
    abstract override fun onItemClicked(@StringRes item: Int)

    protected fun dismissSettingsPane() {
        // Closing the pane means popping it from the navigator; the backdrop click and subclasses
        // share this path.
        findNavigator().pop()
    }
}
