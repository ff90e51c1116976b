/*
 * Binds a swipeable list row: the root is a SwipeLayout that holds a detail list element and a
 * remove icon. inflate creates the row from its layout resource, attaching it only when asked, and
 * bind finds both children by id and wraps them. If a child is absent, bind throws a
 * NullPointerException naming that id instead of returning a partly filled binding.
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

public final class EgaMedicalCaseEntriesItemBinding implements ViewBinding {
  @NonNull
  private final SwipeLayout rootView;

  @NonNull
  public final HuiListElementDetail egaMedicalCaseEntriesListElementDetail;

  @NonNull
  public final ImageView egaMedicalCaseEntriesRemove;

  /**
   * The constructor is private; bind calls it only after both children have been found.
   */
  private EgaMedicalCaseEntriesItemBinding(@NonNull SwipeLayout rootView,
      @NonNull HuiListElementDetail egaMedicalCaseEntriesListElementDetail,
      @NonNull ImageView egaMedicalCaseEntriesRemove) {
    this.rootView = rootView;
    this.egaMedicalCaseEntriesListElementDetail = egaMedicalCaseEntriesListElementDetail;
    this.egaMedicalCaseEntriesRemove = egaMedicalCaseEntriesRemove;
  }

  @Override
  @NonNull
  public SwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicalCaseEntriesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicalCaseEntriesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the row layout params that fit the
    // parent, such as a list container, while leaving the decision to add it to the caller.
    View root = inflater.inflate(R.layout.ega_medical_case_entries_item, parent, false);
    // A true flag with a null parent fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicalCaseEntriesItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The detail element is checked before the remove icon. If both were absent, the message
      // would name only the list element detail id.
      id = R.id.ega_medical_case_entries_list_element_detail;
      HuiListElementDetail egaMedicalCaseEntriesListElementDetail = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseEntriesListElementDetail == null) {
        break missingId;
      }

      id = R.id.ega_medical_case_entries_remove;
      ImageView egaMedicalCaseEntriesRemove = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseEntriesRemove == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root of the wrong type that still has
      // both children fails with ClassCastException, not with the missing-view exception.
      return new EgaMedicalCaseEntriesItemBinding((SwipeLayout) rootView,
          egaMedicalCaseEntriesListElementDetail, egaMedicalCaseEntriesRemove);
    }
    // id still holds the lookup that failed, which lets the message name the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
