/*
 * Wraps an inflated bullet item binding as a view holder and sets its root's text through
 * setSpanned.
 */
package com.ibm.health.ega.ui.common.list

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ibm.health.common.android.utils.BindingViewHolder
import com.ibm.health.ega.ui.databinding.EgaHuiBulletItemBinding

internal class EgaListElementBulletViewHolder private constructor(
    container: ViewGroup,
    attachToRoot: Boolean = false
) : BindingViewHolder<EgaHuiBulletItemBinding>(
    EgaHuiBulletItemBinding.inflate(LayoutInflater.from(container.context), container, attachToRoot)
) {
    fun bind(text: String) {
        binding.root.setSpanned(text)
    }

    companion object {
        /**
         * This is the only way to build one. It inflates with attachToRoot true, so the new row is
         * added to container.
         */
        fun create(container: ViewGroup): EgaListElementBulletViewHolder {
            return EgaListElementBulletViewHolder(container, attachToRoot = true)
        }
    }

}
