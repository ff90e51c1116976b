/*
 * Shows a bottom sheet whose title is one of two entry-type strings, with a ServiceEntriesFragment
 * in its content area and the bottom view hidden. All setup runs in onActivityCreated, after the
 * base call.
 */
package com.ibm.health.engine.bottomsheet

import android.os.Bundle
import com.ibm.health.engine.R
import com.ibm.health.engine.serviceentry.ServiceEntriesFragment
import com.ibm.health.engine.util.orHealthConnectText
import com.ibm.health.ui.bottomsheet.simple.HuiBaseBottomSheetFragment

internal class MainTabBottomSheet : HuiBaseBottomSheetFragment() {
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // orHealthConnectText picks between the two title resources, and the resolved string
        // becomes the base sheet's top view title.
        configureTopView(
            getString(
                orHealthConnectText(
                    R.string.engine_choose_entry_type_title, R.string.engine_choose_entry_type_title_2021
                )
            )
        )
        setBottomViewVisibility(false)

        // Only add the content fragment on first creation; on restore the fragment manager brings it back
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .replace(
                    com.ibm.health.ui.R.id.ega_hui_bottom_sheet_content,
                    ServiceEntriesFragment(), "ServiceEntries"
                ).commit()
        }
    }
}
