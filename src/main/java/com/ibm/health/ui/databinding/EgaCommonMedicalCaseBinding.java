/*
 * Inflates the medical-case section layout and binds its child container, add-entry button and
 * section title to typed fields. The inflate overloads meet in the three-argument form, which
 * inflates detached, optionally adds the result to the parent and then calls bind. bind looks up
 * the children in a fixed order and returns only when all three exist. Otherwise it throws an
 * exception naming the first absent ID.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.HuiAttachmentAddButton;
import com.ibm.health.ui.R;

public final class EgaCommonMedicalCaseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final HuiAttachmentAddButton egaMedicalCaseAddEntryBtn;

  @NonNull
  public final TextView egaMedicalCaseSectionTitle;

  /**
   * Reached only from bind, after every field has been found non-null.
   */
  private EgaCommonMedicalCaseBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout container,
      @NonNull HuiAttachmentAddButton egaMedicalCaseAddEntryBtn,
      @NonNull TextView egaMedicalCaseSectionTitle) {
    this.rootView = rootView;
    this.container = container;
    this.egaMedicalCaseAddEntryBtn = egaMedicalCaseAddEntryBtn;
    this.egaMedicalCaseSectionTitle = egaMedicalCaseSectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonMedicalCaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCommonMedicalCaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root. It is
    // attached separately below, so bind always gets the root it expects rather than the parent.
    View root = inflater.inflate(R.layout.ega_common_medical_case, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCommonMedicalCaseBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which ID the error reports: if both the container and the title are
    // absent, the message names container, because the block is left at the first null.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.ega_medical_case_add_entry_btn;
      HuiAttachmentAddButton egaMedicalCaseAddEntryBtn = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseAddEntryBtn == null) {
        break missingId;
      }

      id = R.id.ega_medical_case_section_title;
      TextView egaMedicalCaseSectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseSectionTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout. Any other root type
      // fails here with a ClassCastException, not with the missing-ID message.
      return new EgaCommonMedicalCaseBinding((ConstraintLayout) rootView, container,
          egaMedicalCaseAddEntryBtn, egaMedicalCaseSectionTitle);
    }
    // Reached only through a break, so id holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
