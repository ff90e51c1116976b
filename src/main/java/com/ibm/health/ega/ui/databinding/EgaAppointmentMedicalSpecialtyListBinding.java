/*
 * Binds the medical specialty list layout, whose root is a ViewSwitcher holding a HuiRecyclerView.
 * bind casts the root into the switcher field and looks up only the recycler view by id. inflate
 * builds R.layout.ega_appointment_medical_specialty_list and delegates to bind.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiRecyclerView;

public final class EgaAppointmentMedicalSpecialtyListBinding implements ViewBinding {
  @NonNull
  private final ViewSwitcher rootView;

  /**
   * This is the same object as rootView and the value getRoot returns.
   */
  @NonNull
  public final ViewSwitcher egaSpecialityListViewSwitcher;

  @NonNull
  public final HuiRecyclerView egaSpecialitySelectRecyclerview;

  private EgaAppointmentMedicalSpecialtyListBinding(@NonNull ViewSwitcher rootView,
      @NonNull ViewSwitcher egaSpecialityListViewSwitcher,
      @NonNull HuiRecyclerView egaSpecialitySelectRecyclerview) {
    this.rootView = rootView;
    this.egaSpecialityListViewSwitcher = egaSpecialityListViewSwitcher;
    this.egaSpecialitySelectRecyclerview = egaSpecialitySelectRecyclerview;
  }

  @Override
  @NonNull
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaAppointmentMedicalSpecialtyListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaAppointmentMedicalSpecialtyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout parameters only; addView below attaches, which requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ega_appointment_medical_specialty_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaAppointmentMedicalSpecialtyListBinding bind(@NonNull View rootView) {
    // The root itself is the view switcher.
    ViewSwitcher egaSpecialityListViewSwitcher = (ViewSwitcher) rootView;

    // The cast to ViewSwitcher runs before any lookup, so a root of another type throws
    // ClassCastException before the missing-view check is reached.
    int id;
    missingId: {
      id = R.id.ega_speciality_select_recyclerview;
      HuiRecyclerView egaSpecialitySelectRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (egaSpecialitySelectRecyclerview == null) {
        break missingId;
      }

      return new EgaAppointmentMedicalSpecialtyListBinding((ViewSwitcher) rootView,
          egaSpecialityListViewSwitcher, egaSpecialitySelectRecyclerview);
    }
    // Only the recycler view lookup can break out, so the message here always names
    // ega_speciality_select_recyclerview.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
