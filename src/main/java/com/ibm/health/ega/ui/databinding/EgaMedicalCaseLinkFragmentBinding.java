/*
 * Binds the medical case link layout, which has a ConstraintLayout root with an add button, a list
 * container and a no-data paragraph. inflate builds the tree from the layout resource, optionally
 * attaches it to a parent, and passes the root to bind. bind finds the three children by id in
 * order, then casts the root and builds the binding. A missing child ends the search with a
 * NullPointerException that names its resource.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiAttachmentAddButton;
import com.ibm.health.ui.HuiFsParagraph;

public final class EgaMedicalCaseLinkFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HuiAttachmentAddButton egaMedicalCaseLinkBtn;

  @NonNull
  public final FrameLayout egaMedicalCaseLinkListContainer;

  @NonNull
  public final HuiFsParagraph egaMedicalCaseLinkNoData;

  /**
   * The constructor is private, so only bind creates instances, and only after every child has
   * passed its null check.
   */
  private EgaMedicalCaseLinkFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull HuiAttachmentAddButton egaMedicalCaseLinkBtn,
      @NonNull FrameLayout egaMedicalCaseLinkListContainer,
      @NonNull HuiFsParagraph egaMedicalCaseLinkNoData) {
    this.rootView = rootView;
    this.egaMedicalCaseLinkBtn = egaMedicalCaseLinkBtn;
    this.egaMedicalCaseLinkListContainer = egaMedicalCaseLinkListContainer;
    this.egaMedicalCaseLinkNoData = egaMedicalCaseLinkNoData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicalCaseLinkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicalCaseLinkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false yields layout params sized for that parent without
    // adding the view yet.
    View root = inflater.inflate(R.layout.ega_medical_case_link_fragment, parent, false);
    // attachToParent set to true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicalCaseLinkFragmentBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookup order is the button, then the list container, then the no-data paragraph. With
      // the button present and the other two missing, the error names the list container id.
      id = R.id.ega_medical_case_link_btn;
      HuiAttachmentAddButton egaMedicalCaseLinkBtn = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseLinkBtn == null) {
        break missingId;
      }

      id = R.id.ega_medical_case_link_list_container;
      FrameLayout egaMedicalCaseLinkListContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseLinkListContainer == null) {
        break missingId;
      }

      id = R.id.ega_medical_case_link_no_data;
      HuiFsParagraph egaMedicalCaseLinkNoData = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseLinkNoData == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three lookups, so a missing child is
      // reported before a wrong root type.
      return new EgaMedicalCaseLinkFragmentBinding((ConstraintLayout) rootView,
          egaMedicalCaseLinkBtn, egaMedicalCaseLinkListContainer, egaMedicalCaseLinkNoData);
    }
    // Converts the last id that was tried into its full resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
