/*
 * Shows a non-cancelable dialog listing every year between a minimum and a maximum. The chosen
 * date's year is preselected and shown as the title. The companion factory checks the range and
 * stores the date and bounds in the arguments, which the delegated properties read back. While the
 * dialog is created, the list is built over a NumericListAdapter whose rows report taps back to
 * it, so the adapter tracks the selection and the title follows the tapped year. Pressing OK
 * passes the selected year, with the original month and day, to a listener set through
 * setListener.
 */
package com.ibm.health.ui.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ibm.health.ui.R
import com.ibm.health.ui.util.argument
import java.time.LocalDate
import com.ibm.ibmhealth_ui_common.R as CommonR

/**
 * Dialog that allows to pick year from a list
 */
internal class YearPickerDialogFragment : DialogFragment() {
    companion object {

        private const val ARG_DATE = "ARG_DATE"
        private const val ARG_MIN_YEAR = "ARG_MIN_YEAR"
        private const val ARG_MAX_YEAR = "ARG_MAX_YEAR"

        /**
         * Rejects a date whose year is outside the inclusive range, so the year is always found in
         * the list later and the adapter's starting selection index is valid.
         */
        fun newInstance(date: LocalDate, minYear: Int, maxYear: Int): YearPickerDialogFragment {
            if (date.year !in minYear..maxYear) {
                throw IllegalArgumentException("${date.year} is not between $minYear and $maxYear")
            }
            return YearPickerDialogFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_DATE, date)
                    putInt(ARG_MIN_YEAR, minYear)
                    putInt(ARG_MAX_YEAR, maxYear)
                }
                // Back presses and outside touches do not close the dialog, so only the two
                // buttons do.
                isCancelable = false
            }
        }
    }

    private val date by argument<LocalDate>(ARG_DATE)
    private val minYear by argument<Int>(ARG_MIN_YEAR)
    private val maxYear by argument<Int>(ARG_MAX_YEAR)

    private lateinit var listAdapter: NumericListAdapter
    /**
     * Held only in this field and not in the arguments, so setListener must be called before OK is
     * pressed for the year to be reported.
     */
    private var listener: DatePickerDialog.OnDateSetListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialogView = activity?.layoutInflater?.inflate(R.layout.ega_year_picker_dialog, null)
        val titleView = dialogView?.findViewById<TextView>(R.id.ega_year_picker_title)
        titleView?.text = date.year.toString()
        setupList(dialogView, titleView)

        val dialogFragmentContext = context
        if (dialogFragmentContext != null) {
            // OK reports the adapter's selected year with the month and day of the original date
            // and a null view; a date of 2004-03-15 with 2008 tapped yields year 2008, month 3,
            // day 15.
            val dialogBuilder = MaterialAlertDialogBuilder(dialogFragmentContext, R.style.EgaHuiRoundedCornersDialogTheme)
                .setView(dialogView)
                .setPositiveButton(dialogFragmentContext.getText(CommonR.string.hui_ok_common)) { _, _ ->
                    listener?.onDateSet(null, listAdapter.getSelectedNumber(), date.monthValue, date.dayOfMonth)
                }
                .setNegativeButton(dialogFragmentContext.getText(CommonR.string.hui_cancel_common)) { _, _ ->
                    this.dialog?.cancel()
                }

            val alertDialog = dialogBuilder.create().doOnShow { setAccessibilityHeadingOnTitle() }

            if (alertDialog != null) return alertDialog
        }

        // Reached when the fragment has no context or the built dialog is null, falling back to
        // the default dialog.
        return super.onCreateDialog(savedInstanceState)
    }

    private fun setupList(dialogView: View?, titleView: TextView?) {
        val yearList = dialogView?.findViewById<RecyclerView>(R.id.ega_year_picker_list)

        // The range is inclusive and ascending, so 2000 to 2010 gives eleven years.
        val listOfNumbers = (minYear..maxYear).toList()

        listAdapter = NumericListAdapter(
            listOfNumbers,
            date.year,
            listener = { titleView?.text = it.toString() }
        )

        yearList?.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
        }

        /** IndexOf -> has expectation of item unique-ness */
        val position = listOfNumbers.indexOf(date.year).let {
            // Targets a row two past the selected year, or fewer near the end so the index stays
            // in range. With 2000 to 2010 (size 11), 2004 at index 4 gives 6, 2009 at index 9
            // gives 10, and 2010 at index 10 stays 10.
            when {
                it < (listOfNumbers.size - 2) -> it + 2
                it == listOfNumbers.size - 2 -> it + 1
                /** the last item is not shifted */
                else -> it
            }
        }

        // Scroll to the selected year after a short delay
        Handler().postDelayed(
            {
                // Runs 200 ms after setup on the looper of the thread that created the Handler.
                yearList?.scrollToPosition(position)
            },
            200
        )
    }

    fun setListener(listener: DatePickerDialog.OnDateSetListener) {
        this.listener = listener
    }

    class NumericListAdapter(
        private val list: List<Int>,
        selectedItem: Int,
        private val listener: (Int) -> Unit
    ) : RecyclerView.Adapter<NumericListAdapter.ViewHolder>() {

        /**
         * Index of the preselected year. The factory's range check keeps it from being -1 for this
         * dialog, which getSelectedNumber relies on.
         */
        private var currentSelectionPosition: Int = list.indexOf(selectedItem)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.ega_year_picker_item,
                    parent,
                    false
                ),
                ::updateAdapter
            )
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(
                list[position],
                listener = listener,
                highlight = (currentSelectionPosition == position)
            )
        }

        override fun getItemCount() = list.size

        /**
         * A row's click passes its layout position here, and notifyDataSetChanged rebinds every
         * row so the previously highlighted row loses its highlight.
         */
        fun updateAdapter(adapterPosition: Int) {
            currentSelectionPosition = adapterPosition
            notifyDataSetChanged()
        }

        fun getSelectedNumber(): Int = list[currentSelectionPosition]

        class ViewHolder(
            rowLayout: View,
            private val adapterCallback: (Int) -> Unit
        ) : RecyclerView.ViewHolder(rowLayout) {

            /**
             * Each bind replaces the click listener, so a recycled row reports its current item
             * and position.
             */
            fun bind(item: Int, highlight: Boolean, listener: (Int) -> Unit) {
                (itemView as TextView).let {

                    it.text = item.toString()

                    toggleHighlight(it, highlight)

                    it.setOnClickListener { _ ->
                        adapterCallback(layoutPosition)
                        // Highlights the tapped row at once, before the rebind requested by the
                        // callback reaches it.
                        toggleHighlight(it, true)
                        listener(item)
                    }
                }
            }

            private fun toggleHighlight(textView: TextView, highlight: Boolean) {
                // The branch sets the text size as a side effect and yields a color resource:
                // headline size with the accent color for the selected row, title size with the
                // background-contrast color otherwise.
                val textSize = if (highlight) {
                    textView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        textView.resources.getDimension(CommonR.dimen.ega_material_text_headline)
                    )
                    CommonR.color.ega_hui_brandAccent
                } else {
                    textView.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        textView.resources.getDimension(CommonR.dimen.ega_material_text_title)
                    )
                    CommonR.color.ega_hui_onBackground
                }

                // Resolves the chosen color resource against the view's context before applying
                // it.
                textView.setTextColor(ContextCompat.getColor(textView.context, textSize))
            }
        }
    }
}
