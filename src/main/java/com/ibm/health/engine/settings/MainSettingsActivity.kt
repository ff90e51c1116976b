/*
 * Lists the settings entries in a RecyclerView and shows the engine version, with both pushed in
 * by a presenter. The presenter is bound in onStart and at once shows the entries and the version.
 * It is unbound in onStop, so it holds no view while the activity is stopped. Tapping a row runs
 * that entry's action with this activity.
 */
package com.ibm.health.engine.settings

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.ibm.health.contract.EmbeddedSettingEntry
import com.ibm.health.contract.contractDeps
import com.ibm.health.engine.BaseEngineActivity
import com.ibm.health.engine.R
import com.ibm.health.engine.databinding.EngineMainSettingsActivityBinding
import com.ibm.health.engine.engineDeps
import com.ibm.health.ui.banner.BannerHandler
import com.ibm.health.ui.util.addDefaultItemDecoration

internal class MainSettingsActivity : BaseEngineActivity(),
                                      MainSettingsView {
    override val binding: EngineMainSettingsActivityBinding by lazy(LazyThreadSafetyMode.NONE) { EngineMainSettingsActivityBinding.inflate(layoutInflater) }
    /**
     * One presenter per activity instance, obtained from engineDeps.
     */
    private val presenter = engineDeps.mainSettingsPresenter()
    private val bannerHandler: BannerHandler = contractDeps.bannerHandler
    /**
     * The adapter passes in the tapped entry, and its action is invoked with this activity as the
     * argument.
     */
    private val mainSettingsAdapter = MainSettingsAdapter {
        it.action(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.egaMainSettingsHeader.apply {
            setupToolbar(this@MainSettingsActivity)
            requestTitleAccessibilityFocus(lifecycleScope)
        }
        setupRecyclerView()
        // The banner goes into the header's own banner container, not the root view as in the
        // legal-information screen.
        bannerHandler.configureActionHeaderBanner(binding.egaMainSettingsHeader.bannerContainer, this)
    }

    override fun showEntries(entries: List<EmbeddedSettingEntry>) {
        mainSettingsAdapter.items = entries
    }

    override fun setVersion(version: String) {
        binding.egaMainSettingsVersion.text = getString(
            R.string.engine_settings_menu_version_label_title,
            version
        )
    }

    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            // The home item goes through onBackPressed, so the usual back handling applies instead
            // of a direct finish.
            onBackPressed()
            true
        }

        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // Binding in onStart re-pushes the entries and the version every time the activity starts
        // again.
        presenter.bind(this)
    }

    override fun onStop() {
        // Unbinding before super.onStop drops the presenter's reference to this view while the
        // activity is stopped.
        presenter.unbind()
        super.onStop()
    }

    private fun setupRecyclerView() {
        binding.egaMainSettingsRecycler.apply {
            adapter = mainSettingsAdapter
            addDefaultItemDecoration()
        }
    }

}
