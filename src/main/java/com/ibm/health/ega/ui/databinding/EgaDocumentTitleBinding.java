/*
 * Wraps the ega_document_title layout: a FrameLayout root whose descendants include a date input,
 * a title field with its edit text, an optional separator, a note field with its edit text, source
 * and type pickers, a scroll container and a switch. bind looks each of these ten views up by ID
 * in a fixed order and builds the binding only once every one is found. The first missing view
 * aborts with a NullPointerException naming that ID. The fields are final and public, so callers
 * read the views directly after inflate or bind.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsDateInput;
import com.ibm.health.ui.HuiFsOptSep;
import com.ibm.health.ui.HuiFsPickerSingleField;
import com.ibm.health.ui.HuiFsSwitch;

public final class EgaDocumentTitleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HuiFsDateInput egaDocumentEntryDate;

  @NonNull
  public final TextInputLayout egaDocumentEntryTitle;

  @NonNull
  public final TextInputEditText egaDocumentEntryTitleEdit;

  @NonNull
  public final HuiFsOptSep egaDocumentOptionalSeparator;

  @NonNull
  public final TextInputLayout egaDocumentPickerNote;

  @NonNull
  public final TextInputEditText egaDocumentPickerNoteEdit;

  @NonNull
  public final HuiFsPickerSingleField egaDocumentPickerSource;

  @NonNull
  public final HuiFsPickerSingleField egaDocumentPickerType;

  @NonNull
  public final NestedScrollView egaDocumentSummaryContent;

  @NonNull
  public final HuiFsSwitch egaDocumentSwitchMedicalId;

  private EgaDocumentTitleBinding(@NonNull FrameLayout rootView,
      @NonNull HuiFsDateInput egaDocumentEntryDate,
      @NonNull TextInputLayout egaDocumentEntryTitle,
      @NonNull TextInputEditText egaDocumentEntryTitleEdit,
      @NonNull HuiFsOptSep egaDocumentOptionalSeparator,
      @NonNull TextInputLayout egaDocumentPickerNote,
      @NonNull TextInputEditText egaDocumentPickerNoteEdit,
      @NonNull HuiFsPickerSingleField egaDocumentPickerSource,
      @NonNull HuiFsPickerSingleField egaDocumentPickerType,
      @NonNull NestedScrollView egaDocumentSummaryContent,
      @NonNull HuiFsSwitch egaDocumentSwitchMedicalId) {
    this.rootView = rootView;
    this.egaDocumentEntryDate = egaDocumentEntryDate;
    this.egaDocumentEntryTitle = egaDocumentEntryTitle;
    this.egaDocumentEntryTitleEdit = egaDocumentEntryTitleEdit;
    this.egaDocumentOptionalSeparator = egaDocumentOptionalSeparator;
    this.egaDocumentPickerNote = egaDocumentPickerNote;
    this.egaDocumentPickerNoteEdit = egaDocumentPickerNoteEdit;
    this.egaDocumentPickerSource = egaDocumentPickerSource;
    this.egaDocumentPickerType = egaDocumentPickerType;
    this.egaDocumentSummaryContent = egaDocumentSummaryContent;
    this.egaDocumentSwitchMedicalId = egaDocumentSwitchMedicalId;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaDocumentTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's XML layout params are not applied, so the caller must attach
    // the result and give it params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaDocumentTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches explicitly, so the returned root is the
    // inflated layout rather than parent. Passing attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.ega_document_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaDocumentTitleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below assigns id before searching, and any null result breaks out of this block.
    // After the block, id therefore holds exactly the first ID that was not found. For example, if
    // the type picker is absent, the source picker lookup has already succeeded and id is
    // ega_document_picker_type.
    missingId: {
      id = R.id.ega_document_entry_date;
      HuiFsDateInput egaDocumentEntryDate = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentEntryDate == null) {
        break missingId;
      }

      id = R.id.ega_document_entry_title;
      TextInputLayout egaDocumentEntryTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentEntryTitle == null) {
        break missingId;
      }

      // findChildViewById searches rootView's descendants, so the edit text is found wherever it
      // sits under the root. It is kept as its own reference, separate from the TextInputLayout
      // found above.
      id = R.id.ega_document_entry_title_edit;
      TextInputEditText egaDocumentEntryTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentEntryTitleEdit == null) {
        break missingId;
      }

      id = R.id.ega_document_optional_separator;
      HuiFsOptSep egaDocumentOptionalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentOptionalSeparator == null) {
        break missingId;
      }

      id = R.id.ega_document_picker_note;
      TextInputLayout egaDocumentPickerNote = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentPickerNote == null) {
        break missingId;
      }

      id = R.id.ega_document_picker_note_edit;
      TextInputEditText egaDocumentPickerNoteEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentPickerNoteEdit == null) {
        break missingId;
      }

      id = R.id.ega_document_picker_source;
      HuiFsPickerSingleField egaDocumentPickerSource = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentPickerSource == null) {
        break missingId;
      }

      id = R.id.ega_document_picker_type;
      HuiFsPickerSingleField egaDocumentPickerType = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentPickerType == null) {
        break missingId;
      }

      id = R.id.ega_document_summary_content;
      NestedScrollView egaDocumentSummaryContent = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentSummaryContent == null) {
        break missingId;
      }

      id = R.id.ega_document_switch_medical_id;
      HuiFsSwitch egaDocumentSwitchMedicalId = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentSwitchMedicalId == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null. The cast requires the layout's root
      // to be a FrameLayout and throws ClassCastException otherwise.
      return new EgaDocumentTitleBinding((FrameLayout) rootView, egaDocumentEntryDate,
          egaDocumentEntryTitle, egaDocumentEntryTitleEdit, egaDocumentOptionalSeparator,
          egaDocumentPickerNote, egaDocumentPickerNoteEdit, egaDocumentPickerSource,
          egaDocumentPickerType, egaDocumentSummaryContent, egaDocumentSwitchMedicalId);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; this line
    // is reached only after a failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
