/*
 * Shows the notification center list and routes taps and read marks to the view model. The
 * activity inflates its binding, sets up the header, attaches the adapter and then re-renders
 * whenever the view model's result changes. The view model reaches back through the
 * NotificationCenterView callbacks: it either starts an activity or ends this one with a tab name
 * as the result.
 */
package com.ibm.health.engine.notificationcenter

import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.android.reactiveState
import com.elvitro.reactivestate.get
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.common.navigation.android.IntentDestination
import com.ibm.health.common.navigation.android.startActivity
import com.ibm.health.engine.BaseEngineActivity
import com.ibm.health.engine.R
import com.ibm.health.engine.databinding.EngineHuiNotificationsActivityBinding
import com.ibm.health.engine.engineDeps
import com.ibm.health.engine.notificationcenter.hui.HuiNotificationsAdapter

/**
 * Lists the notifications by month. Entries shown on screen are marked as read; a tapped entry
 * opens its activity, or returns its tab name to [com.ibm.health.engine.MainTabActivity].
 */
internal class NotificationCenterActivity : BaseEngineActivity(), NotificationCenterView {

    override val binding by viewBinding(EngineHuiNotificationsActivityBinding::inflate)

    /**
     * Built from the engine dependencies with the scope that reactiveState provides.
     */
    private val viewModel by reactiveState { engineDeps.notificationCenterViewModel(scope) }

    private val notificationsAdapter by lazy {
        // Taps and read marks from the list go straight to the view model, so the adapter keeps no
        // notification state of its own.
        HuiNotificationsAdapter(
            context = this,
            uiTextRepository = engineDeps.config.uiTextRepository,
            clickListener = viewModel::onClick,
            readListener = viewModel::onMarkAsRead,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.egaHuiNotificationCenterHeader.setupToolbar(this)
        binding.egaHuiNotificationCenterHeader.setupHeader(
            title = getString(R.string.engine_notification_header_view_title),
            scope = lifecycleScope
        )
        // The adapter is attached before autoRun, so the first result already has a list to fill.
        binding.egaHuiNotificationCenterRecycler.adapter = notificationsAdapter
        // The block runs again whenever a value read through get changes, here the notification
        // result.
        autoRun {
            // A null result means nothing has loaded yet, so the list and the empty view stay as
            // they are.
            val result = get(viewModel.notificationResult) ?: return@autoRun
            // The 30-day flag is passed along with the entries.
            notificationsAdapter.setItems(result.list, result.isLimitedTo30Days)
            // The empty placeholder shows only when the loaded list has no entries.
            binding.egaEmptyListView.isVisible = result.list.isEmpty()
        }
    }

    override fun navigateToActivity(destination: IntentDestination) {
        startActivity(destination)
    }

    override fun navigateToTab(tabName: String) {
        // The caller reads the tab name from the "NOTIFICATION_TYP" extra of an OK result.
        setResult(RESULT_OK, Intent().putExtra("NOTIFICATION_TYP", tabName))
        finish()
    }
}
