/*
 * Defines what a tab embedded in another screen must provide, and links feature and section
 * promotions to the tab's fragment. onInstantiate registers an autoRun block that stores the first
 * promoted feature and section matching the given tab. It also adds a lifecycle observer that acts
 * on them when the fragment resumes. The block writes the shared local variables and onResume
 * reads them.
 */
package com.ibm.health.contract

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.elvitro.reactivestate.android.autoRun
import com.elvitro.reactivestate.get
import com.ibm.health.contract.features.FeaturePromotionItem
import com.ibm.health.contract.features.SectionPromotionItem
import com.ibm.health.contract.features.showFeaturePromotion
import com.ibm.health.contract.tabs.FeatureTab
import com.ibm.health.ui.util.setAccessibilityFocusEnabled
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

interface EmbeddedTab {
    val fragment: Fragment

    fun requestContentFocus(): Boolean

    fun scrollToTop() {}
    fun doRefresh()

    fun onInflateMenuItems() {}

    fun onStateChange(state: State) {}

    fun EmbeddedTab.healthActivity(): HealthEngineActivity? =
        fragment.activity as? HealthEngineActivity

    fun onInstantiate(
        featureTab: FeatureTab,
    ) {
        // Captured by both the autoRun block and the observer, so these locals outlive this call
        // as shared state.
        var promoted: FeaturePromotionItem? = null
        var sectionPromo: SectionPromotionItem? = null
        val promotionRepository = contractDeps.featurePromotionRepository
        val sectionPromotionRepository = contractDeps.sectionPromotionRepository
        fragment.autoRun {
            val feature =
                get(promotionRepository.promotedFeatures()).firstOrNull { it.featureTab == featureTab }
            // Compares with the last match so onPromotion runs only on a change, and a match that
            // vanishes passes null.
            if (promoted != feature) {
                promoted = feature
                onPromotion(feature)
            }

            // A section promotion is kept until it has been shown
            get(sectionPromotionRepository.promotedSections()).firstOrNull { it.featureTab == featureTab }
                ?.let { sectionPromo = it }
        }
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onPause(owner: LifecycleOwner) {
                super.onPause(owner)
                fragment.view?.setAccessibilityFocusEnabled(false)
            }

            override fun onResume(owner: LifecycleOwner) {
                super.onResume(owner)
                fragment.view?.setAccessibilityFocusEnabled(true)
                // Runs on every resume while a feature promotion is stored, not only the first.
                promoted?.let { promotionRepository.setSeenByUser(it) }
                sectionPromo?.let {
                    // Cleared before launching so a later resume does not push this sheet again
                    // unless the block stores a match anew.
                    sectionPromo = null
                    sectionPromotionRepository.setSeenByUser(it)
                    fragment.lifecycleScope.launch {
                        // Waits SECTION_DELAY, 50 ms, in the fragment's lifecycleScope before
                        // pushing the bottom sheet.
                        delay(SECTION_DELAY)
                        this@EmbeddedTab.healthActivity()?.navigator?.push(
                            sectionPromotionRepository.createBottomSheet(it)
                        )
                    }
                }
            }
        })
    }

    fun onPromotion(item: FeaturePromotionItem?) {
        fragment.view?.showFeaturePromotion(item)
    }

    enum class State {
        ENTER, EXIT
    }

    companion object {
        private const val SECTION_DELAY = 50L
    }
}
