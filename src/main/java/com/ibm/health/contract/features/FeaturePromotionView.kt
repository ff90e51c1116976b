/*
 * Binds a promotion item to the header info block inside this view: a non-null item shows the
 * block with its description and a new-feature badge, while null hides it. Tapping the block's
 * icon marks the item hidden through the shared repository and hides the block.
 */
package com.ibm.health.contract.features

import android.view.View
import com.ibm.health.contract.contractDeps
import com.ibm.health.ui.HuiHeaderInfoBlock
import com.ibm.health.ui.util.getSpanned

fun View.showFeaturePromotion(item: FeaturePromotionItem?) {
    val infoBlock = findViewById<HuiHeaderInfoBlock>(
            com.ibm.health.ui.R.id.ega_hui_action_header_info_block
    )
    // Returns without doing anything when the view tree has no info block, so callers need not
    // check first.
    val context = infoBlock?.context ?: return
    if (item != null) {
        infoBlock.visibility = View.VISIBLE
        infoBlock.setIconClickAction {
            contractDeps.featurePromotionRepository.setHiddenByUser(item)
            // Hides the block right away, independent of anything the repository later emits.
            infoBlock.visibility = View.GONE
        }
        infoBlock.setSpanned(context.getString(item.descriptionRes).getSpanned())
        infoBlock.setBadge(context.getString(com.ibm.ibmhealth_ui_common.R.string.hui_new_feature))
    } else {
        infoBlock.visibility = View.GONE
    }
}
