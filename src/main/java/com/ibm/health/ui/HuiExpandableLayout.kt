package com.ibm.health.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.ibm.health.ui.databinding.EgaHuiExpandableLayoutBinding

/** A title that shows or hides the views added below it when tapped. */
class HuiExpandableLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding: EgaHuiExpandableLayoutBinding
    private val titleClickCallbacks = mutableListOf<() -> Unit>()
    private var content: ViewGroup? = null

    var title: String
        get() = binding.egaTitle.text.toString()
        set(value) {
            binding.egaTitle.text = value
        }

    var isExpanded: Boolean
        get() = binding.egaExpandableContent.isVisible
        set(value) {
            binding.egaExpandableContent.isVisible = value
        }

    init {
        orientation = VERTICAL
        binding = EgaHuiExpandableLayoutBinding.inflate(LayoutInflater.from(context), this)
        binding.egaTitle.setOnClickListener {
            isExpanded = !isExpanded
            titleClickCallbacks.forEach { it() }
        }
        context.obtainStyledAttributes(attrs, R.styleable.HuiExpandableLayout, defStyleAttr, 0).run {
            getString(R.styleable.HuiExpandableLayout_ega_title)?.let { title = it }
            recycle()
        }
        isExpanded = false
        content = binding.egaExpandableContent
    }

    /** Runs [callback] after each tap on the title, once the content was shown or hidden. */
    fun addTitleClickCallback(callback: () -> Unit) {
        titleClickCallbacks += callback
    }

    /** Views added after the title go into the expandable content. */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        content?.addView(child, params) ?: super.addView(child, index, params)
    }
}
