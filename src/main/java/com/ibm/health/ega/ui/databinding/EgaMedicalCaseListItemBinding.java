/*
 * Binds a swipeable medical case list row: the root is a SwipeLayout holding delete and edit icons
 * and a detail list element. inflate creates the row from its layout resource and optionally
 * attaches it; bind finds the three children by id, casts the root and builds the binding. If any
 * child is missing, bind throws a NullPointerException naming the first absent id instead of
 * returning a binding.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiListElementDetail;
import com.ibm.health.ui.swipelayout.SwipeLayout;

public final class EgaMedicalCaseListItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final ImageView egaMedicalCaseDelete;

  @NonNull
  public final ImageView egaMedicalCaseEdit;

  @NonNull
  public final HuiListElementDetail egaMedicalCaseListElementDetail;

  /**
   * The constructor is private, so bind is the only caller, and it passes only children that were
   * found.
   */
  private EgaMedicalCaseListItemBinding(@NonNull SwipeLayout rootView,
      @NonNull ImageView egaMedicalCaseDelete, @NonNull ImageView egaMedicalCaseEdit,
      @NonNull HuiListElementDetail egaMedicalCaseListElementDetail) {
    this.rootView = rootView;
    this.egaMedicalCaseDelete = egaMedicalCaseDelete;
    this.egaMedicalCaseEdit = egaMedicalCaseEdit;
    this.egaMedicalCaseListElementDetail = egaMedicalCaseListElementDetail;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicalCaseListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicalCaseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the manual addView below is the only place the row
    // is attached.
    View root = inflater.inflate(R.layout.ega_medical_case_list_item, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicalCaseListItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The lookup order is delete, then edit, then the detail element. If only edit and detail
      // were missing, the message would name the edit id.
      id = R.id.ega_medical_case_delete;
      ImageView egaMedicalCaseDelete = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseDelete == null) {
        break missingId;
      }

      id = R.id.ega_medical_case_edit;
      ImageView egaMedicalCaseEdit = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseEdit == null) {
        break missingId;
      }

      id = R.id.ega_medical_case_list_element_detail;
      HuiListElementDetail egaMedicalCaseListElementDetail = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseListElementDetail == null) {
        break missingId;
      }

      // The root is cast to SwipeLayout after all lookups succeed; another root type raises
      // ClassCastException here.
      return new EgaMedicalCaseListItemBinding((SwipeLayout) rootView, egaMedicalCaseDelete,
          egaMedicalCaseEdit, egaMedicalCaseListElementDetail);
    }
    // Reached only by break, with id set to the failed lookup, so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
