/*
 * Binds anamnesis question presentations to four kinds of list item view: a single choice field, a
 * text input, a date input and an option picker. Each holder casts both its view and the
 * presentation inside bind, so pairing a holder with the wrong presentation subtype throws a
 * ClassCastException. User input goes back through the callbacks given to each constructor. The
 * text and date holders register their listeners once and keep the bound presentation in a field,
 * which they clear while writing the bound value so it is not reported. The choice and picker
 * holders set fresh listeners on every bind.
 */
package com.ibm.health.ega.ui.anamnesis.entryflow.questionslist

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.ibm.health.ega.ui.anamnesis.entryflow.components.selectionlist.presentation.AnamnesisSelectionListPresentationMapper
import com.ibm.health.ega.ui.anamnesis.toInputType
import com.ibm.health.ui.HuiFsDateInput
import com.ibm.health.ui.HuiFsOptionPicker
import com.ibm.health.ui.HuiFsPickerSingleField
import com.ibm.health.ui.HuiTextInputLayout
import com.ibm.health.ui.listeners.HuiFsOptionPickerSelectionListener
import com.ibm.health.ui.util.date
import com.ibm.health.ui.util.toZoneDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Base class to implement all kind of view holders e.g. for String and Date inputs.
 */
sealed class AnamnesisQuestionsListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  /**
   * The caller must pass the presentation subtype that matches the holder, because each
   * implementation casts without checking.
   */
  abstract fun bind(presentation: AnamnesisQuestionsListPresentation)

  class SingleChoiceItemViewHolder(
    private val singleChoiceItemView: View,
    private val listener: (item: AnamnesisQuestionsListPresentation) -> Unit,
    val clearItemListener: (item: AnamnesisQuestionsListPresentation) -> Unit
  ) : AnamnesisQuestionsListViewHolder(singleChoiceItemView) {

    override fun bind(presentation: AnamnesisQuestionsListPresentation) {
      val singleChoiceItemPresentation =
        presentation as AnamnesisQuestionsListPresentation.SingleChoiceItemPresentation
      with(singleChoiceItemView as HuiFsPickerSingleField) {
        hint = singleChoiceItemPresentation.title
        // A null value shows as an empty field, and surrounding whitespace is trimmed.
        text = singleChoiceItemPresentation.value?.trim() ?: ""
        // Built from the trimmed text just shown, not the raw value, plus the question id.
        textA11Y = AnamnesisSelectionListPresentationMapper.convertAnamnesisTitleToContentDescription(
          text,
          presentation.id
        )
        
        // Set again on every bind, so a recycled view reports the item it currently shows.
        setOnClickListener {
          listener(singleChoiceItemPresentation)
        }

        setOnClearAction {
          // The field is emptied before the callback, so the view is already cleared when the
          // listener runs.
          text = ""
          clearItemListener(singleChoiceItemPresentation)
        }
      }
    }
  }

  class InputItemViewHolder(
    private val stringItemView: View,
    private val onTextChangedListener: (item: AnamnesisQuestionsListPresentation) -> Unit
  ) : AnamnesisQuestionsListViewHolder(stringItemView) {

    /**
     * Null before the first bind and during each bind, and the watcher ignores changes while it is
     * null.
     */
    private var stringItemPresentation: AnamnesisQuestionsListPresentation.StringItemPresentation? = null


    /**
     * Added once per holder rather than per bind, so recycling the view never stacks watchers.
     */
    init {
      (stringItemView as TextInputLayout).editText?.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
          stringItemPresentation?.let {
            // Writes the typed text into the bound presentation object itself, then reports that
            // same object.
            stringItemPresentation?.value = s.toString()
            onTextChangedListener(it)
          }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
          // Nothing to do
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
          // Nothing to do
        }
      })

    }

    override fun bind(presentation: AnamnesisQuestionsListPresentation) {
      val stringItemPresentation =
        presentation as AnamnesisQuestionsListPresentation.StringItemPresentation

      // The target is cleared while the bound value is set below, so the watcher fired by setText
      // neither writes nor reports it; only later edits are reported.
      this.stringItemPresentation = null

      (stringItemView as TextInputLayout).hint = stringItemPresentation?.title ?: ""
      // Throws if the layout has no EditText.
      val textInputEditText = stringItemView.editText
        ?: throw IllegalStateException("No EditText view found")
      textInputEditText.contentDescription = stringItemPresentation?.title ?: ""
      textInputEditText.setText(
        Editable.Factory.getInstance().newEditable(stringItemPresentation?.value ?: "")
      )
      textInputEditText.inputType = stringItemPresentation.inputType.toInputType()
      // Set last, so only edits after the bind write and report.
      this.stringItemPresentation = stringItemPresentation
    }
  }

  class DateItemViewHolder(
    private val dateItemView: View,
    private val listener: (item: AnamnesisQuestionsListPresentation.DateItemPresentation) -> Unit
  ) : AnamnesisQuestionsListViewHolder(dateItemView) {

    /**
     * Validates the input of the current binding; a new bind cancels the one before.
     */
    private var inputValidation: Job? = null

    /**
     * The presentation the data listener reports for. The listener is added on the first bind
     * only, so recycling never stacks listeners; a bind only swaps this.
     */
    private var dateItemPresentation: AnamnesisQuestionsListPresentation.DateItemPresentation? = null

    override fun bind(presentation: AnamnesisQuestionsListPresentation) {
      val dateItemPresentation =
        presentation as AnamnesisQuestionsListPresentation.DateItemPresentation
      // Only the first bind sees null here, because every bind ends by setting the field to a
      // non-null presentation.
      val isFirstBind = this.dateItemPresentation == null
      // Cleared while the bound value is set below, so the listener neither reports it nor
      // reports it for the item bound before.
      this.dateItemPresentation = null

      with(dateItemView as HuiFsDateInput) {
        hint = dateItemPresentation.title
        // A null value leaves the date input empty.
        data = dateItemPresentation.value?.date
        // Stops the previous binding's collector before starting a new one, so validation does not
        // run twice for one view.
        inputValidation?.cancel()
        // The bound value is skipped, so only input after the bind is validated.
        inputValidation = inputState.drop(1).onEach {
          (dateItemView as HuiTextInputLayout<*>).validate(showError = true)
        }.launchIn(MainScope())
        if (isFirstBind) setDataChangedListener { date ->
          this@DateItemViewHolder.dateItemPresentation?.let {
            // Reports a new presentation with the bound id and title and the changed date, and
            // leaves the bound object unchanged. A cleared date is passed on as a null value.
            listener(AnamnesisQuestionsListPresentation.DateItemPresentation(
              it.id,
              it.title,
              date?.toZoneDateTime()
            ))
          }
        }
      }
      // Restored only after the bound date has been written, so the listener does not report the
      // bind itself.
      this.dateItemPresentation = dateItemPresentation
    }
  }

  class OptionPickerItemViewHolder(
    private val optionPickerItemView: View,
    val listener: (item: AnamnesisQuestionsListPresentation) -> Unit
  ) : AnamnesisQuestionsListViewHolder(optionPickerItemView) {

    override fun bind(presentation: AnamnesisQuestionsListPresentation) {
      val optionPickerItemPresentation =
        presentation as AnamnesisQuestionsListPresentation.OptionPickerItemPresentation
      val hfsOptionPicker = optionPickerItemView as HuiFsOptionPicker
      hfsOptionPicker.heading = optionPickerItemPresentation.title
      hfsOptionPicker.items = optionPickerItemPresentation.items
      hfsOptionPicker.selectedPosition = optionPickerItemPresentation.selectedPosition
      // Replaced on every bind, so selection callbacks always refer to the presentation bound most
      // recently.
      hfsOptionPicker.setSelectionListener(object : HuiFsOptionPickerSelectionListener {
        override fun onSelectionChanged(position: Int?) {
          // Stores the new position on the presentation itself, and it may be null, before passing
          // the same object to the listener.
          optionPickerItemPresentation.selectedPosition = position
          listener(optionPickerItemPresentation)
        }
      }
      )
    }
  }
}
