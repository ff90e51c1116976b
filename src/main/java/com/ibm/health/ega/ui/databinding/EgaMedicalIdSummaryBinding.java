/*
 * Binds the views of the ega_medical_id_summary layout to typed final fields, so callers reach
 * them without doing their own id lookups. Both inflate overloads end in bind. bind looks up
 * sixteen child views by id. It builds the binding only when every lookup succeeds, and otherwise
 * throws with the resource name of the first id that was not found. getRoot hands back the same
 * NestedScrollView instance that bind received.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiAttachment;
import com.ibm.health.ui.HuiAttachmentAddButton;
import com.ibm.health.ui.HuiFsPickerSingleField;
import com.ibm.health.ui.HuiRecyclerView;
import com.ibm.health.ui.HuiSectionTitle;

/**
 * This class was automatically generated from layout ega_medical_id_summary.xml.
 * Do not manually edit.
 */
public final class EgaMedicalIdSummaryBinding implements ViewBinding {
  /**
   * Kept private, so outside code reaches the root only through getRoot, which returns it with its
   * concrete NestedScrollView type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final HuiFsPickerSingleField egaBloodTypeField;

  @NonNull
  public final HuiRecyclerView egaContactList;

  @NonNull
  public final TextInputLayout egaMedicalIdAdditionalInfoField;

  /**
   * Held apart from its TextInputLayout because bind finds each of the two by its own id, so the
   * layout and its edit text are two distinct views, each of which must be present.
   */
  @NonNull
  public final TextInputEditText egaMedicalIdAdditionalInfoFieldEdit;

  @NonNull
  public final TextInputLayout egaMedicalIdAllergiesField;

  @NonNull
  public final TextInputEditText egaMedicalIdAllergiesFieldEdit;

  @NonNull
  public final HuiAttachmentAddButton egaMedicalIdContactsButton;

  @NonNull
  public final TextInputLayout egaMedicalIdDiseasesField;

  @NonNull
  public final TextInputEditText egaMedicalIdDiseasesFieldEdit;

  @NonNull
  public final HuiSectionTitle egaMedicalIdHeaderTitle;

  @NonNull
  public final TextInputLayout egaMedicalIdNameField;

  @NonNull
  public final TextInputEditText egaMedicalIdNameFieldEdit;

  @NonNull
  public final TextInputLayout egaMedicalIdRemarksField;

  @NonNull
  public final TextInputEditText egaMedicalIdRemarksFieldEdit;

  @NonNull
  public final HuiAttachment egaMedicalIdSummaryDocumentList;

  @NonNull
  public final HuiSectionTitle egaMedicalIdSummaryDocumentsTitle;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field always
   * holds a found view.
   */
  private EgaMedicalIdSummaryBinding(@NonNull NestedScrollView rootView,
      @NonNull HuiFsPickerSingleField egaBloodTypeField,
      @NonNull HuiRecyclerView egaContactList,
      @NonNull TextInputLayout egaMedicalIdAdditionalInfoField,
      @NonNull TextInputEditText egaMedicalIdAdditionalInfoFieldEdit,
      @NonNull TextInputLayout egaMedicalIdAllergiesField,
      @NonNull TextInputEditText egaMedicalIdAllergiesFieldEdit,
      @NonNull HuiAttachmentAddButton egaMedicalIdContactsButton,
      @NonNull TextInputLayout egaMedicalIdDiseasesField,
      @NonNull TextInputEditText egaMedicalIdDiseasesFieldEdit,
      @NonNull HuiSectionTitle egaMedicalIdHeaderTitle,
      @NonNull TextInputLayout egaMedicalIdNameField,
      @NonNull TextInputEditText egaMedicalIdNameFieldEdit,
      @NonNull TextInputLayout egaMedicalIdRemarksField,
      @NonNull TextInputEditText egaMedicalIdRemarksFieldEdit,
      @NonNull HuiAttachment egaMedicalIdSummaryDocumentList,
      @NonNull HuiSectionTitle egaMedicalIdSummaryDocumentsTitle) {
    this.rootView = rootView;
    this.egaBloodTypeField = egaBloodTypeField;
    this.egaContactList = egaContactList;
    this.egaMedicalIdAdditionalInfoField = egaMedicalIdAdditionalInfoField;
    this.egaMedicalIdAdditionalInfoFieldEdit = egaMedicalIdAdditionalInfoFieldEdit;
    this.egaMedicalIdAllergiesField = egaMedicalIdAllergiesField;
    this.egaMedicalIdAllergiesFieldEdit = egaMedicalIdAllergiesFieldEdit;
    this.egaMedicalIdContactsButton = egaMedicalIdContactsButton;
    this.egaMedicalIdDiseasesField = egaMedicalIdDiseasesField;
    this.egaMedicalIdDiseasesFieldEdit = egaMedicalIdDiseasesFieldEdit;
    this.egaMedicalIdHeaderTitle = egaMedicalIdHeaderTitle;
    this.egaMedicalIdNameField = egaMedicalIdNameField;
    this.egaMedicalIdNameFieldEdit = egaMedicalIdNameFieldEdit;
    this.egaMedicalIdRemarksField = egaMedicalIdRemarksField;
    this.egaMedicalIdRemarksFieldEdit = egaMedicalIdRemarksFieldEdit;
    this.egaMedicalIdSummaryDocumentList = egaMedicalIdSummaryDocumentList;
    this.egaMedicalIdSummaryDocumentsTitle = egaMedicalIdSummaryDocumentsTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static EgaMedicalIdSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicalIdSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. The parent still supplies layout params for the root, the
    // inflater returns the layout's own root rather than the parent, and bind then receives that
    // root.
    View root = inflater.inflate(R.layout.ega_medical_id_summary, parent, false);
    // When attachToParent is true, parent must be non-null, or the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds these ids, not only one that came from inflate. The root
   * itself must also be a NestedScrollView, or the cast in the final constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static EgaMedicalIdSummaryBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // A failed lookup breaks out of the labeled block, skipping the return and landing on the
    // throw with id still set to the id that failed. For example, if the blood type field is found
    // but the contact list is not, id equals R.id.ega_contact_list when the error is built.
    // Lookups run in a fixed order, so only the first missing view is reported.
    missingId: {
      id = R.id.ega_blood_type_field;
      HuiFsPickerSingleField egaBloodTypeField = ViewBindings.findChildViewById(rootView, id);
      if (egaBloodTypeField == null) {
        break missingId;
      }

      id = R.id.ega_contact_list;
      HuiRecyclerView egaContactList = ViewBindings.findChildViewById(rootView, id);
      if (egaContactList == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_additional_info_field;
      TextInputLayout egaMedicalIdAdditionalInfoField = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdAdditionalInfoField == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_additional_info_field_edit;
      TextInputEditText egaMedicalIdAdditionalInfoFieldEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdAdditionalInfoFieldEdit == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_allergies_field;
      TextInputLayout egaMedicalIdAllergiesField = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdAllergiesField == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_allergies_field_edit;
      TextInputEditText egaMedicalIdAllergiesFieldEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdAllergiesFieldEdit == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_contacts_button;
      HuiAttachmentAddButton egaMedicalIdContactsButton = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdContactsButton == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_diseases_field;
      TextInputLayout egaMedicalIdDiseasesField = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdDiseasesField == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_diseases_field_edit;
      TextInputEditText egaMedicalIdDiseasesFieldEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdDiseasesFieldEdit == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_header_title;
      HuiSectionTitle egaMedicalIdHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdHeaderTitle == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_name_field;
      TextInputLayout egaMedicalIdNameField = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdNameField == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_name_field_edit;
      TextInputEditText egaMedicalIdNameFieldEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdNameFieldEdit == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_remarks_field;
      TextInputLayout egaMedicalIdRemarksField = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdRemarksField == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_remarks_field_edit;
      TextInputEditText egaMedicalIdRemarksFieldEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdRemarksFieldEdit == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_summary_document_list;
      HuiAttachment egaMedicalIdSummaryDocumentList = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdSummaryDocumentList == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_summary_documents_title;
      HuiSectionTitle egaMedicalIdSummaryDocumentsTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdSummaryDocumentsTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups have returned a view, so no field of the new binding
      // is null.
      return new EgaMedicalIdSummaryBinding((NestedScrollView) rootView, egaBloodTypeField,
          egaContactList, egaMedicalIdAdditionalInfoField, egaMedicalIdAdditionalInfoFieldEdit,
          egaMedicalIdAllergiesField, egaMedicalIdAllergiesFieldEdit, egaMedicalIdContactsButton,
          egaMedicalIdDiseasesField, egaMedicalIdDiseasesFieldEdit, egaMedicalIdHeaderTitle,
          egaMedicalIdNameField, egaMedicalIdNameFieldEdit, egaMedicalIdRemarksField,
          egaMedicalIdRemarksFieldEdit, egaMedicalIdSummaryDocumentList,
          egaMedicalIdSummaryDocumentsTitle);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // view instead of showing a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
