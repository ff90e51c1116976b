/*
 * Hosts the list adapter in a RecyclerView inside a view switcher that moves between a loading
 * child and the list. createInstance writes the multiple-selection flag into the arguments.
 * onCreate reads it to build the adapter, which must exist before onViewCreated attaches it.
 * Clicks are pushed into a PublishSubject and exposed through observeItemClicks, while selection
 * queries and clearing are passed to the adapter.
 */
package com.ibm.health.ega.ui.common.list

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ibm.health.common.android.utils.viewBinding
import com.ibm.health.ega.ui.databinding.EgaCommonListFragmentBinding
import com.ibm.health.ui.CommonBaseFragment
import com.ibm.health.ui.util.addDefaultItemDecoration
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Generic, list fragment. Can take instances of generic type [EgaListItemPresentation] (containing title, subvalue
 * and drawable id).
 */
class EgaListFragment<T : EgaListItemPresentation> : CommonBaseFragment(), EgaListView<T> {

    private val clickSubject = PublishSubject.create<T>()!!

    private lateinit var viewAdapter: EgaListAdapter<T>

    private val binding by viewBinding(EgaCommonListFragmentBinding::inflate)

    /**
     * The flag is read from the arguments on every access, and missing arguments mean single
     * selection.
     */
    private val multipleSelection get() = arguments?.getBoolean(IS_MULTIPLE_SELECTION_WITH_CHECKBOXES_KEY) ?: false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewAdapter = EgaListAdapter(multipleSelection) { clickSubject.onNext(it) }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.egaListRecyclerview) {
            layoutManager = LinearLayoutManager(context)
            adapter = viewAdapter
            addDefaultItemDecoration()
        }
        binding.egaListRecyclerview.isNestedScrollingEnabled = false
    }

    override fun hasMultipleSelection(): Boolean = multipleSelection

    override fun showLoading() {
        // Child index 0 is used as the loading state and index 1 as the list.
        binding.egaListViewSwitcher.displayedChild = 0
    }

    override fun hideLoading() {
        binding.egaListViewSwitcher.displayedChild = 1
    }

    override fun displayList(list: List<T>) {
        viewAdapter.updateList(list)
    }

    override fun observeItemClicks(): Observable<T> {
        // With multiple selection every click is passed on, so each toggle reaches subscribers.
        return if (multipleSelection) {
            clickSubject
        } else {
            // Single-selection clicks are throttled: after a click is emitted, further clicks
            // within 500 ms are dropped. For example, taps at 0, 200 and 600 ms emit only the
            // first and third.
            clickSubject.hide()

                .throttleFirst(throttleTime, TimeUnit.MILLISECONDS)
        }
    }

    override fun getSelections(): List<T> = viewAdapter.getSelections()

    override fun clearSelection() {
        viewAdapter.clearSelection()
    }

    companion object {

        private const val IS_MULTIPLE_SELECTION_WITH_CHECKBOXES_KEY = "IS_MULTIPLE_SELECTION_WITH_CHECKBOXES_KEY"

        private const val throttleTime = 500L

        /**
         * The showTailingCheckboxes value is stored under the arguments key and later read back as
         * multipleSelection.
         */
        fun <T : EgaListItemPresentation> createInstance(showTailingCheckboxes: Boolean = false): EgaListFragment<T> {
            return EgaListFragment<T>().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_MULTIPLE_SELECTION_WITH_CHECKBOXES_KEY, showTailingCheckboxes)
                }
            }
        }
    }
}
