/*
 * Binds the immunization list layout, a LinearLayout root holding one FrameLayout container, to a
 * typed holder. inflate builds the tree, and bind finds the container by ID, throwing with its
 * resource name if it is absent.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;

public final class EgaImmunizationListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout egaImmunizationListContainer;

  private EgaImmunizationListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout egaImmunizationListContainer) {
    this.rootView = rootView;
    this.egaImmunizationListContainer = egaImmunizationListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaImmunizationListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaImmunizationListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params. Attaching is done by hand below, and it dereferences
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ega_immunization_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaImmunizationListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup, so any failure reported below always names this container's ID.
      id = R.id.ega_immunization_list_container;
      FrameLayout egaImmunizationListContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaImmunizationListContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws before the holder is built.
      return new EgaImmunizationListBinding((LinearLayout) rootView,
          egaImmunizationListContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
