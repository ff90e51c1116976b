/*
 * Binds the appointment type list layout. inflate builds R.layout.ega_appointment_type_list, and
 * bind finds a single FrameLayout container by id inside the LinearLayout root. If the container
 * is absent, bind throws a NullPointerException naming R.id.ega_appointment_type_list_container.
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

public final class EgaAppointmentTypeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This FrameLayout child is found by id; the root itself is a separate LinearLayout.
   */
  @NonNull
  public final FrameLayout egaAppointmentTypeListContainer;

  private EgaAppointmentTypeListBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout egaAppointmentTypeListContainer) {
    this.rootView = rootView;
    this.egaAppointmentTypeListContainer = egaAppointmentTypeListContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAppointmentTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAppointmentTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; the addView below attaches when asked, so parent
    // must be non-null in that case.
    View root = inflater.inflate(R.layout.ega_appointment_type_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaAppointmentTypeListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.ega_appointment_type_list_container;
      FrameLayout egaAppointmentTypeListContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaAppointmentTypeListContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's top view is a LinearLayout; another type throws
      // ClassCastException here.
      return new EgaAppointmentTypeListBinding((LinearLayout) rootView,
          egaAppointmentTypeListContainer);
    }
    // Only one lookup exists, so this message always names the list container id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
