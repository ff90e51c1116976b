/*
 * Binds the medication form list layout, whose root is a LinearLayout holding one required
 * FrameLayout container. inflate inflates the layout and passes the root to bind. bind finds the
 * container by id and builds the binding, or throws a NullPointerException naming the id when the
 * container is absent.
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

public final class EgaMedicationFormListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout egaMedicationFormListContainer;

  private EgaMedicationFormListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout egaMedicationFormListContainer) {
    this.rootView = rootView;
    this.egaMedicationFormListContainer = egaMedicationFormListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicationFormListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicationFormListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to parent only on request; attachToParent true with a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.ega_medication_form_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicationFormListBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ega_medication_form_list_container;
      FrameLayout egaMedicationFormListContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicationFormListContainer == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, even though the
      // container was found.
      return new EgaMedicationFormListBinding((LinearLayout) rootView, egaMedicationFormListContainer);
    }
    // Only one id is checked, so this message always names the container's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
