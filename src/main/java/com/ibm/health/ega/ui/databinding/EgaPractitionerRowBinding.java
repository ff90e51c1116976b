/*
 * Wraps an inflated practitioner row in an object holding its ConstraintLayout root and three
 * child views, so callers reach them without repeated lookups. Both inflate overloads end in bind,
 * which EgaPractitionerSwipeableRowBinding also calls for the row nested in its own layout.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiListElementDetail;

public final class EgaPractitionerRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HuiListElementDetail egaComponentDetailedList;

  @NonNull
  public final ConstraintLayout egaConnectionContainer;

  @NonNull
  public final TextView egaConnectionText;

  private EgaPractitionerRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull HuiListElementDetail egaComponentDetailedList,
      @NonNull ConstraintLayout egaConnectionContainer, @NonNull TextView egaConnectionText) {
    this.rootView = rootView;
    this.egaComponentDetailedList = egaComponentDetailedList;
    this.egaConnectionContainer = egaConnectionContainer;
    this.egaConnectionText = egaConnectionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaPractitionerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaPractitionerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root stays the layout itself. Attaching is done by hand
    // below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ega_practitioner_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaPractitionerRowBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ega_component_detailed_list;
      // findChildViewById searches only below rootView, and its result is cast on assignment. A
      // view with this id but another class therefore throws ClassCastException instead of
      // breaking out.
      HuiListElementDetail egaComponentDetailedList = ViewBindings.findChildViewById(rootView, id);
      if (egaComponentDetailedList == null) {
        break missingId;
      }

      id = R.id.ega_connection_container;
      ConstraintLayout egaConnectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaConnectionContainer == null) {
        break missingId;
      }

      id = R.id.ega_connection_text;
      TextView egaConnectionText = ViewBindings.findChildViewById(rootView, id);
      if (egaConnectionText == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top element is not a ConstraintLayout.
      return new EgaPractitionerRowBinding((ConstraintLayout) rootView, egaComponentDetailedList,
          egaConnectionContainer, egaConnectionText);
    }
    // id holds the first missing id in lookup order; if the container and the text are both
    // absent, the message names ega_connection_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
