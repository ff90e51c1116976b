/*
 * Binds the ega_immunization_vaccine_select_fragment layout, whose root is a ViewSwitcher that
 * also serves as egaVaccineListViewSwitcher, plus a HuiRecyclerView found beneath it. With a
 * single child lookup, bind throws at once instead of using a labeled block.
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

public final class EgaImmunizationVaccineSelectFragmentBinding implements ViewBinding {
  @NonNull
  private final ViewSwitcher rootView;

  /**
   * Same object as rootView; the switcher is the layout root.
   */
  @NonNull
  public final ViewSwitcher egaVaccineListViewSwitcher;

  @NonNull
  public final HuiRecyclerView egaVaccineSelectRecyclerview;

  private EgaImmunizationVaccineSelectFragmentBinding(@NonNull ViewSwitcher rootView,
      @NonNull ViewSwitcher egaVaccineListViewSwitcher,
      @NonNull HuiRecyclerView egaVaccineSelectRecyclerview) {
    this.rootView = rootView;
    this.egaVaccineListViewSwitcher = egaVaccineListViewSwitcher;
    this.egaVaccineSelectRecyclerview = egaVaccineSelectRecyclerview;
  }

  @NonNull
  @Override
  public ViewSwitcher getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaImmunizationVaccineSelectFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaImmunizationVaccineSelectFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate followed by addView; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.ega_immunization_vaccine_select_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaImmunizationVaccineSelectFragmentBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ViewSwitcher fails with
    // ClassCastException rather than the missing-id message.
    ViewSwitcher egaVaccineListViewSwitcher = (ViewSwitcher) rootView;

    int id = R.id.ega_vaccine_select_recyclerview;
    HuiRecyclerView egaVaccineSelectRecyclerview = ViewBindings.findChildViewById(rootView, id);
    // A missing recycler is reported by its full resource name, so the message names
    // ega_vaccine_select_recyclerview.
    if (egaVaccineSelectRecyclerview == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new EgaImmunizationVaccineSelectFragmentBinding((ViewSwitcher) rootView,
        egaVaccineListViewSwitcher, egaVaccineSelectRecyclerview);
  }
}
