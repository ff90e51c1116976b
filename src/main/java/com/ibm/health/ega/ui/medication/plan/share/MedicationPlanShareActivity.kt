/*
 * Shows a medication plan's barcode images as swipeable pages with a tab indicator. The presenter
 * is bound in onCreate and drives the screen through showLoadingForDmCodes, hideLoadingForDmCodes
 * and showItems. showItems builds a fresh pager adapter, adds one labelled fragment per bitmap and
 * jumps to the remembered page. The remembered page is updated by a page listener and carried
 * across recreation in the saved state bundle.
 */
package com.ibm.health.ega.ui.medication.plan.share

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager

import com.ibm.health.ega.ui.R
import com.ibm.health.ega.ui.databinding.EgaMedicationPlanShareActivityBinding
import com.ibm.health.ega.ui.di.getEgaDeps
import com.ibm.health.ega.ui.medication.plan.share.fragments.MedicationPlanShareFragment
import com.ibm.health.ui.CommonBaseActivity
import com.ibm.health.ui.util.setAccessibilityHeading
import com.ibm.health.ui.util.setRoleDescriptionAndActionHint
import com.ibm.health.ui.util.setTransparentStatusBar

import kotlin.LazyThreadSafetyMode

class MedicationPlanShareActivity : CommonBaseActivity(), MedicationPlanShareView {

    companion object {
        /**
         * Extra key under which createIntent stores the composition id.
         */
        private const val COMPOSITION_ID = "compositionId"

        fun createIntent(context: Context, compositionId: String): Intent {
            return Intent(context, MedicationPlanShareActivity::class.java)
                .apply {
                    putExtra(
                        COMPOSITION_ID,
                        compositionId
                    )
                }
        }
    }

    override val binding: EgaMedicationPlanShareActivityBinding by lazy(LazyThreadSafetyMode.NONE) {
        EgaMedicationPlanShareActivityBinding.inflate(
            layoutInflater
        )
    }

    /**
     * Built from the app dependencies on first use, which is the bind call in onCreate.
     */
    private val presenter: MedicationPlanSharePresenter by lazy {
        MedicationPlanSharePresenter(
            getEgaDeps().medication.generateMedicationPlanBarcodeUseCase(),
            getEgaDeps().schedulerProvider
        )
    }

    /**
     * Index of the page last shown, restored in onCreate and updated by the listener from
     * initViewPager so that showItems can return to it.
     */
    private var currentPage = 0

    /**
     * Null until initViewPager has set an adapter, so calls made through it before showItems do
     * nothing.
     */
    private val adapter: MedicationPlanShareViewPagerAdapter?
        get() = (binding.egaMedicationPlanDmCodesViewPager.adapter as? MedicationPlanShareViewPagerAdapter)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        presenter.bind(this)

        setTransparentStatusBar(window, true)

        binding.egaDvhTitle.setAccessibilityHeading()
        binding.egaDvhBack.apply {
            setRoleDescriptionAndActionHint(
                roleDescription = getString(com.ibm.ibmhealth_ui_common.R.string.hui_button_element_a11y),
                contentDescription = getString(com.ibm.ibmhealth_ui_common.R.string.hui_back_button_a11y)
            )
            setOnClickListener {
                finish()
            }
        }

        // Present only when the activity is recreated, e.g. after rotation.
        savedInstanceState?.let {
            currentPage = it.getInt("currentPage")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("currentPage", currentPage)
    }

    override fun onDestroy() {
        // Releases the fragments held by the adapter and detaches the page listener before the
        // view goes away.
        adapter?.clearFragments()
        binding.egaMedicationPlanDmCodesViewPager.clearOnPageChangeListeners()
        super.onDestroy()
    }

    private fun initViewPager() {
        with(binding.egaMedicationPlanDmCodesViewPager) {
            adapter = MedicationPlanShareViewPagerAdapter(supportFragmentManager)
            binding.egaMedicationPlanShareTabLayout.setupWithViewPager(this, true)
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    currentPage = position
                }
            })
        }
    }

    override fun showItems(dmCodes: List<Bitmap>) {
        // Creates a new adapter on each call, so pages start empty and another page listener is
        // added each time.
        initViewPager()

        adapter?.let { viewPagerAdapter ->
            dmCodes.forEach {
                // Page numbers are one-based from indexOf, so three distinct bitmaps get labels
                // for 1, 2 and 3.
                val pageLabel = getString(
                    R.string.ega_medication_plan_share_page_label,
                    (dmCodes.indexOf(it) + 1).toString()
                )
                viewPagerAdapter.addFragment(MedicationPlanShareFragment.newInstance(it, pageLabel))
            }

            viewPagerAdapter.notifyDataSetChanged()
            // Jumps without animation to the remembered page, e.g. page 2 after a rotation.
            binding.egaMedicationPlanDmCodesViewPager.setCurrentItem(currentPage, false)
        }

        // One code or an empty list hides the tabs; nothing shown here makes them visible again.
        if (dmCodes.size <= 1) {
            binding.egaMedicationPlanShareTabLayout.visibility = View.GONE
        }
    }

    override fun showLoadingForDmCodes() {
        // Only changes visibility when the indicator is not already visible.
        if (!binding.egaLoadingDmCodes.isVisible) {
            binding.egaLoadingDmCodes.visibility = View.VISIBLE
        }
    }

    override fun hideLoadingForDmCodes() {
        binding.egaLoadingDmCodes.visibility = View.GONE
    }

}
