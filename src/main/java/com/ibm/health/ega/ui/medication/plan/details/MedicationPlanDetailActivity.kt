/*
 * Shows one medication plan, identified by a composition id from the launching intent, as a
 * two-page swipeable screen: the plan details and its intake history. A presenter bound in
 * onCreate loads the plan and calls showMedicationPlan, which installs the pager adapter and moves
 * to the remembered page. The selected page is kept in saved state, starts from the intent's
 * requested page, and drives both the header title and the actions the overflow popup offers.
 * Share, delete and export actions go to the presenter, a share activity or the medication
 * navigator, and the presenter reports back through the view callbacks.
 */
package com.ibm.health.ega.ui.medication.plan.details

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.elvitro.reactivestate.MutableValueFlow
import com.elvitro.reactivestate.android.savedInstanceState
import com.ibm.health.common.navigation.android.findFragment
import com.ibm.health.common.security.android.webview.SafeWebView
import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.common.webview.clearAndDestroy
import com.ibm.health.ega.ui.databinding.EgaMedicationPlanDetailsActivityBinding
import com.ibm.health.ega.ui.di.egaDeps
import com.ibm.health.ega.ui.medication.plan.share.MedicationPlanShareActivity
import com.ibm.health.ega.ui.medication.protocol.MedicationProtocolFragment
import com.ibm.health.ega.ui.navigators.medication.MedicationNavigator
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.bottomsheet.BottomSheetActivity
import com.ibm.health.ui.errorhandling.SharedErrorHandler
import com.ibm.health.ui.popupmenu.EgaPopupMenu
import com.ibm.health.ui.util.setAccessibilityHeading
import com.ibm.health.ui.util.setRoleDescriptionAndActionHint
import com.ibm.health.ui.util.setTransparentStatusBar
import com.ibm.health.ui.util.toggleFragment

class MedicationPlanDetailActivity : CommonBaseActivity(), MedicationPlanDetailView, BottomSheetActivity {

    /**
     * Lazy without locking, so it must only be touched from the main thread; it is inflated on
     * first access through binding.
     */
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) {
        EgaMedicationPlanDetailsActivityBinding.inflate(layoutInflater)
    }

    override val binding: EgaMedicationPlanDetailsActivityBinding
        get() = viewBinding

    /**
     * Assigned in onCreate before being added to the pager, and read again in onDestroy to detach
     * it.
     */
    private lateinit var onPageChangeListener: ViewPager.OnPageChangeListener

    /**
     * Kept so that swiping back to page 0 can restore the plan title after page 1 replaced the
     * header text.
     */
    var medicationPlanTitle: String? = null

    /**
     * Read from the intent on every access; a missing extra throws IllegalStateException, so the
     * activity cannot run without an id passed through createIntent.
     */
    private val compositionId: String
        get() = intent.extras?.getString(COMPOSITION_ID)
        ?: error("No composition id was passed to Medication Plan DetailView")

    /**
     * Built on first access, which is the bind call in onCreate, so the composition id and
     * dependencies are resolved at that point.
     */
    internal val presenter: MedicationPlanDetailPresenter by lazy {
        MedicationPlanDetailPresenter(
            compositionId,
            egaDeps.medication.getMedicationPlanForDisplayUseCase(),
            egaDeps.medication.removeMedicationPlanUseCase(),
            egaDeps.useCases.medicationReminderSetTimingUseCase(),
            egaDeps.medication.medicationPlanDetailMapper(),
            egaDeps.medication.compositionTrackingInteractor(),
            egaDeps.useCases.medicationReminderSetStatusUseCase(),
            egaDeps.useCases.cancelMedicationReminderNotificationsUseCase(),
            egaDeps.schedulerProvider,
        )
    }

    /**
     * A new navigator is requested from the dependency container on each access, wrapping the
     * activity's navigator.
     */
    private val medicationNavigator: MedicationNavigator
        get() {
            return egaDeps.navigators.medicationNavigator(navigator)
        }

    /**
     * Must stay in step with the cases in getItem, onPageSelected and setupMedicationPlanPopup,
     * which handle only positions 0 and 1.
     */
    private val amountOfPages = 2

    inner class ScreenSlidePager(
        private val fm: FragmentManager,
        private val jsonData: String,
        private val title: String,
    ) : FragmentStatePagerAdapter(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        /**
         * Both fragments are created once per adapter, so getItem hands back the same instances
         * rather than new ones on each call.
         */
        private val medicationPlanDetailFragment: MedicationPlanDetailFragment =
            MedicationPlanDetailFragment.newInstance(jsonData)
        private val medicationProtocolFragment: MedicationProtocolFragment =
            MedicationProtocolFragment.createInstance(compositionId = compositionId)

        override fun getCount(): Int = amountOfPages

        /**
         * Position 0 is the plan details and 1 the intake history; any other position falls back
         * to the details fragment.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> {
                    medicationPlanDetailFragment
                }
                1 -> {
                    medicationProtocolFragment
                }
                else -> {
                    medicationPlanDetailFragment
                }
            }
        }
    }

    /**
     * -1 marks a fresh start with nothing restored; after recreation the saved page index is kept
     * instead.
     */
    private val fragmentPosition: MutableValueFlow<Int> by savedInstanceState(-1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter.bind(this)
        // Bundle.getInt yields 0 when the key is absent, so an intent without the extra opens the
        // details page. For example, a page type whose position is 1 opens the intake history once
        // the adapter is set.
        if (fragmentPosition.value == -1) fragmentPosition.value = intent.extras?.getInt(ACTIVE_DEFAULT_FRAGMENT) ?: 0
        initOnPageChangeListener()
        binding.egaViewPager.addOnPageChangeListener(onPageChangeListener)
        // Tabs are taken from the pager's adapter, which is attached later in showMedicationPlan.
        binding.egaTabLayout.setupWithViewPager(binding.egaViewPager)
        // Handles window layout under statusbar aka "Fullscreen"
        window.setTransparentStatusBar(true)
        binding.egaDvhTitle.setAccessibilityHeading()
        binding.egaDvhBack.setRoleDescriptionAndActionHint(
            roleDescription = getString(com.ibm.ibmhealth_ui_common.R.string.hui_button_element_a11y),
            hint = getString(com.ibm.ibmhealth_ui_common.R.string.hui_back_button_a11y)
        )
        binding.egaDvhBack.setOnClickListener {
            finish()
        }
        if (Build.VERSION.SDK_INT > 32) {
            binding.egaTabLayout.setTabRippleColor(null)
        }
        // Starts with the details-page actions; later page changes replace them through the page
        // change listener.
        setupMedicationPlanPopup(position = 0)
    }

    override fun showMedicationPlan(title: String?, detailsJson: String) {
        medicationPlanTitle = title
        setTitle(title)
        // A fresh adapter is built for each call, carrying the plan JSON into the details
        // fragment; a null title is passed as an empty string.
        binding.egaViewPager.adapter = ScreenSlidePager(supportFragmentManager, detailsJson, title ?: "")
        // Restores the saved or requested page, so rotating while on the history page returns to
        // it.
        binding.egaViewPager.currentItem = fragmentPosition.value
    }

    private fun initOnPageChangeListener() {
        onPageChangeListener = object : ViewPager.OnPageChangeListener {
            // Updates the header, swaps the popup actions and records the page so it survives
            // recreation.
            override fun onPageSelected(position: Int) {
                when (position) {
                    0 -> {
                        setTitle(this@MedicationPlanDetailActivity.medicationPlanTitle)
                    }
                    1 -> {
                        this@MedicationPlanDetailActivity.setTitle(this@MedicationPlanDetailActivity.getString(R.string.ega_medication_plan_intake_history))
                    }
                }
                setupMedicationPlanPopup(position)
                fragmentPosition.value = position
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        }
    }

    /**
     * Writes only the header text view in the layout.
     */
    fun setTitle(title: String?) {
        binding.egaDvhTitle.text = title
    }

    override fun setLoading(isLoading: Boolean) {
        // Switches between the loading fragment and the plan container according to the flag.
        toggleFragment(isLoading, R.id.ega_loading_fragment_medication_plan, binding.egaMedicationPlanContainer)
    }

    /**
     * Supplies the localised plan label to the view contract.
     */
    override val medicationPlanLabel: String get() {
        return getString(R.string.ega_medication_plan_label)
    }

    override fun onMedicationPlanDeleted() {
        // Skipped while already finishing, so a second back navigation is not triggered.
        if (isFinishing.not()) {
            onBackPressed()
        }
    }

    override fun onTrackingInformationDeleted() {
        // update protocol screen
        supportFragmentManager.fragments.filterIsInstance<MedicationProtocolFragment>().lastOrNull()?.reloadProtocolEntries()
    }

    /**
     * Both pages reuse the same icons, so each call replaces the click listener as well as the
     * items; otherwise a tap would run the other page's action.
     */
    private fun setupMedicationPlanPopup(position: Int) {
        when (position) {
            0 -> {
                binding.egaDvhPopup.setItems(
                    listOf(
                        EgaPopupMenu.Item(
                            textRes = R.string.ega_medication_plan_share_label,
                            iconRes = com.ibm.health.ui.R.drawable.ega_document_share,
                        ),
                        EgaPopupMenu.Item(
                            textRes = R.string.ega_revoke_medication_plan_service_label,
                            iconRes = com.ibm.health.ui.R.drawable.ega_common_delete,
                        ),
                        EgaPopupMenu.Item(
                            textRes = R.string.ega_medication_plan_intake_history_menu_item,
                            iconRes = com.ibm.health.ui.R.drawable.ega_protocol,
                        ),
                    )
                )

                binding.egaDvhPopup.setOnItemClickListener {
                    // Items are told apart by their icon, not their text, so two items sharing an
                    // icon could not be distinguished.
                    when (it.iconRes) {
                        com.ibm.health.ui.R.drawable.ega_document_share -> {
                            val intent = MedicationPlanShareActivity.createIntent(this@MedicationPlanDetailActivity, compositionId)
                            startActivity(intent)
                        }
                        com.ibm.health.ui.R.drawable.ega_common_delete -> {
                            presenter.onDeleteMedicationPlanDialogShow()
                        }
                        com.ibm.health.ui.R.drawable.ega_protocol -> {
                            // Switching the page triggers onPageSelected, which then installs the
                            // history-page actions.
                            binding.egaViewPager.currentItem = 1
                        }
                    }
                }
            }
            1 -> {
                binding.egaDvhPopup.setItems(
                    listOf(
                        EgaPopupMenu.Item(
                            textRes = R.string.ega_medication_plan_export_intake_history_menu_item,
                            iconRes = com.ibm.health.ui.R.drawable.ega_document_share,
                        ),
                        EgaPopupMenu.Item(
                            textRes = R.string.ega_medication_plan_delete_intake_history_menu_item,
                            iconRes = com.ibm.health.ui.R.drawable.ega_common_delete,
                        ),
                    )
                )

                binding.egaDvhPopup.setOnItemClickListener {
                    when (it.iconRes) {
                        com.ibm.health.ui.R.drawable.ega_common_delete -> {
                            presenter.onDeleteProtocolDialog()
                        }
                        com.ibm.health.ui.R.drawable.ega_document_share -> {
                            showGeneratePdfBottomSheet()
                        }
                    }
                }
            }
        }
    }

    private fun showGeneratePdfBottomSheet() {
        // Export of the intake history is handed to the navigator with the same composition id.
        medicationNavigator.openShareMedicationIntakePlan(compositionId)
    }

    override fun onDestroy() {
        // Detached before teardown so the listener no longer refers to this activity.
        binding.egaViewPager.removeOnPageChangeListener(onPageChangeListener)
        // The web view is looked up among all of the pager's children only when a child exists, so
        // a pager that never received an adapter is skipped.
        if (binding.egaViewPager.childCount > 0) {
            // findViewById searches all descendants, so it reaches the web view inside the details
            // page; if that page has no web view, the call does nothing.
            binding.egaViewPager.findViewById<SafeWebView>(R.id.ega_medication_plan_detail_activity_webview)
                ?.clearAndDestroy()
        }
        super.onDestroy()
    }

    override fun onError(error: Throwable) {
        // Errors are shown through the shared handler, whose confirm action finishes the screen.
        SharedErrorHandler.onError(
            supportFragmentManager,
            error = error,
            positiveAction = {
                this.activity?.finish()
            },
        )
    }

    override fun onRequestRefresh() {
    }

    companion object {
        /**
         * Extra key for the composition id; the compositionId getter reads it back.
         */
        private const val COMPOSITION_ID = "id"

        /**
         * Used for a default active fragment at the start up.
         * */
        private const val ACTIVE_DEFAULT_FRAGMENT = "fragment_position"

        /**
         * Builds the launch intent; the selected page type defaults to the plan details, and its
         * position becomes the starting page.
         */
        fun createIntent(
            context: Context,
            compositionId: String,
            selectedFragment: MedicationFragmentType = MedicationFragmentType.MEDICATION_PLAN,
        ): Intent {
            return Intent(context, MedicationPlanDetailActivity::class.java).apply {
                putExtras(
                    Bundle().apply {
                        putString(COMPOSITION_ID, compositionId)
                        putInt(ACTIVE_DEFAULT_FRAGMENT, selectedFragment.position)
                    }
                )
            }
        }
    }
}
