/*
 * Binds the emergency-contact form: a ScrollView root and seven pairs, each a TextInputLayout with
 * its TextInputEditText, for first name, two phones, relationship, salutation, surname and title.
 * Callers reach every field through a final public reference instead of looking it up again.
 * Either inflate overload builds the tree from the contact layout and passes the root to bind.
 * bind finds all fourteen children in a fixed order and builds the binding only when every one is
 * present; otherwise it throws. getRoot hands back the scroll view for the caller to attach or set
 * as content.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ibm.health.ega.ui.R;

public final class EgaMedicalIdContactLayoutBinding implements ViewBinding {
  /**
   * The root handed to bind, cast there to ScrollView; reachable from outside only through
   * getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Each TextInputLayout is paired with the edit field declared just after it: the layout carries
   * the hint and error decoration, while text is read and written through the edit field.
   */
  @NonNull
  public final TextInputLayout egaMedicalIdContactFirstName;

  @NonNull
  public final TextInputEditText egaMedicalIdContactFirstNameEdit;

  @NonNull
  public final TextInputLayout egaMedicalIdContactPhone1;

  @NonNull
  public final TextInputEditText egaMedicalIdContactPhone1Edit;

  @NonNull
  public final TextInputLayout egaMedicalIdContactPhone2;

  @NonNull
  public final TextInputEditText egaMedicalIdContactPhone2Edit;

  @NonNull
  public final TextInputLayout egaMedicalIdContactRelationship;

  @NonNull
  public final TextInputEditText egaMedicalIdContactRelationshipEdit;

  @NonNull
  public final TextInputLayout egaMedicalIdContactSalutation;

  @NonNull
  public final TextInputEditText egaMedicalIdContactSalutationEdit;

  @NonNull
  public final TextInputLayout egaMedicalIdContactSurname;

  @NonNull
  public final TextInputEditText egaMedicalIdContactSurnameEdit;

  @NonNull
  public final TextInputLayout egaMedicalIdContactTitle;

  @NonNull
  public final TextInputEditText egaMedicalIdContactTitleEdit;

  /**
   * Private, so instances come only from bind, which calls it after all fourteen lookups have
   * returned non-null views.
   */
  private EgaMedicalIdContactLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextInputLayout egaMedicalIdContactFirstName,
      @NonNull TextInputEditText egaMedicalIdContactFirstNameEdit,
      @NonNull TextInputLayout egaMedicalIdContactPhone1,
      @NonNull TextInputEditText egaMedicalIdContactPhone1Edit,
      @NonNull TextInputLayout egaMedicalIdContactPhone2,
      @NonNull TextInputEditText egaMedicalIdContactPhone2Edit,
      @NonNull TextInputLayout egaMedicalIdContactRelationship,
      @NonNull TextInputEditText egaMedicalIdContactRelationshipEdit,
      @NonNull TextInputLayout egaMedicalIdContactSalutation,
      @NonNull TextInputEditText egaMedicalIdContactSalutationEdit,
      @NonNull TextInputLayout egaMedicalIdContactSurname,
      @NonNull TextInputEditText egaMedicalIdContactSurnameEdit,
      @NonNull TextInputLayout egaMedicalIdContactTitle,
      @NonNull TextInputEditText egaMedicalIdContactTitleEdit) {
    this.rootView = rootView;
    this.egaMedicalIdContactFirstName = egaMedicalIdContactFirstName;
    this.egaMedicalIdContactFirstNameEdit = egaMedicalIdContactFirstNameEdit;
    this.egaMedicalIdContactPhone1 = egaMedicalIdContactPhone1;
    this.egaMedicalIdContactPhone1Edit = egaMedicalIdContactPhone1Edit;
    this.egaMedicalIdContactPhone2 = egaMedicalIdContactPhone2;
    this.egaMedicalIdContactPhone2Edit = egaMedicalIdContactPhone2Edit;
    this.egaMedicalIdContactRelationship = egaMedicalIdContactRelationship;
    this.egaMedicalIdContactRelationshipEdit = egaMedicalIdContactRelationshipEdit;
    this.egaMedicalIdContactSalutation = egaMedicalIdContactSalutation;
    this.egaMedicalIdContactSalutationEdit = egaMedicalIdContactSalutationEdit;
    this.egaMedicalIdContactSurname = egaMedicalIdContactSurname;
    this.egaMedicalIdContactSurnameEdit = egaMedicalIdContactSurnameEdit;
    this.egaMedicalIdContactTitle = egaMedicalIdContactTitle;
    this.egaMedicalIdContactTitleEdit = egaMedicalIdContactTitleEdit;
  }

  /**
   * Returns the same ScrollView instance on every call, narrowing the View type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static EgaMedicalIdContactLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicalIdContactLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes the call return the layout's own root rather than
    // the parent, which the ScrollView cast in bind depends on; the parent still supplies layout
    // params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.ega_medical_id_contact_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicalIdContactLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break the exception below names exactly
    // the view that was absent.
    int id;
    // Each lookup breaks out of this labeled block on null; only if all fourteen succeed does
    // control reach the return inside it, so the code after the block runs solely on failure.
    missingId: {
      id = R.id.ega_medical_id_contact_first_name;
      // Lookups search the root's descendants in this order and stop at the first miss; if both
      // the first-name layout and the phone 2 edit were absent, only the first-name id would be
      // reported.
      TextInputLayout egaMedicalIdContactFirstName = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdContactFirstName == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_contact_first_name_edit;
      TextInputEditText egaMedicalIdContactFirstNameEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdContactFirstNameEdit == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_contact_phone_1;
      TextInputLayout egaMedicalIdContactPhone1 = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdContactPhone1 == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_contact_phone_1_edit;
      TextInputEditText egaMedicalIdContactPhone1Edit = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdContactPhone1Edit == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_contact_phone_2;
      TextInputLayout egaMedicalIdContactPhone2 = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdContactPhone2 == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_contact_phone_2_edit;
      TextInputEditText egaMedicalIdContactPhone2Edit = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdContactPhone2Edit == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_contact_relationship;
      TextInputLayout egaMedicalIdContactRelationship = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdContactRelationship == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_contact_relationship_edit;
      TextInputEditText egaMedicalIdContactRelationshipEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdContactRelationshipEdit == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_contact_salutation;
      TextInputLayout egaMedicalIdContactSalutation = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdContactSalutation == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_contact_salutation_edit;
      TextInputEditText egaMedicalIdContactSalutationEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdContactSalutationEdit == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_contact_surname;
      TextInputLayout egaMedicalIdContactSurname = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdContactSurname == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_contact_surname_edit;
      TextInputEditText egaMedicalIdContactSurnameEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdContactSurnameEdit == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_contact_title;
      TextInputLayout egaMedicalIdContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdContactTitle == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_contact_title_edit;
      TextInputEditText egaMedicalIdContactTitleEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdContactTitleEdit == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view given to bind is not a ScrollView, so bind
      // must only receive the root of this contact layout.
      return new EgaMedicalIdContactLayoutBinding((ScrollView) rootView,
          egaMedicalIdContactFirstName, egaMedicalIdContactFirstNameEdit,
          egaMedicalIdContactPhone1, egaMedicalIdContactPhone1Edit, egaMedicalIdContactPhone2,
          egaMedicalIdContactPhone2Edit, egaMedicalIdContactRelationship,
          egaMedicalIdContactRelationshipEdit, egaMedicalIdContactSalutation,
          egaMedicalIdContactSalutationEdit, egaMedicalIdContactSurname,
          egaMedicalIdContactSurnameEdit, egaMedicalIdContactTitle, egaMedicalIdContactTitleEdit);
    }
    // Turns the numeric id into its resource name in the form package:id/entry; a break at the
    // phone 2 layout check yields an entry of ega_medical_id_contact_phone_2.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, makes a layout that lacks any required view fail
    // when it is bound, not later at the first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
