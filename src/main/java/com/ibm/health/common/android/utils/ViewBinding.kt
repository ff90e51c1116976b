package com.ibm.health.common.android.utils

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/** The fragment's view binding, bound to its current view by [bind]. */
fun <B : ViewBinding> Fragment.viewBinding(bind: (View) -> B): ReadOnlyProperty<Fragment, B> {
    var boundView: View? = null
    var binding: B? = null
    return ReadOnlyProperty { fragment, _ ->
        val view = fragment.requireView()
        if (boundView !== view) {
            binding = bind(view)
            boundView = view
        }
        binding!!
    }
}

/** The fragment's view binding: [inflate] creates the fragment's view, whose binding this gives. */
fun <B : ViewBinding> BaseHookedFragment.viewBinding(
    inflate: (LayoutInflater, ViewGroup?, Boolean) -> B,
): ReadOnlyProperty<Fragment, B> {
    var binding: B? = null
    addOnCreateViewHook { inflater, container -> inflate(inflater, container, false).also { binding = it }.root }
    addOnDestroyViewHook { binding = null }
    return ReadOnlyProperty { _, property ->
        binding ?: throw IllegalStateException("${property.name} used outside of the fragment's view lifecycle")
    }
}

/** The activity's view binding, inflated on first use. */
fun <B : ViewBinding> AppCompatActivity.viewBinding(inflate: (LayoutInflater) -> B): Lazy<B> =
    lazy(LazyThreadSafetyMode.NONE) { inflate(layoutInflater) }

/** A view holder for a list item with a view binding. */
open class BindingViewHolder<B : ViewBinding>(val binding: B) : RecyclerView.ViewHolder(binding.root) {
    /** Inflates the item with [inflate] for the list [parent]. */
    constructor(parent: ViewGroup, inflate: (LayoutInflater, ViewGroup, Boolean) -> B) :
        this(inflate(LayoutInflater.from(parent.context), parent, false))
}
