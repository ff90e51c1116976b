/*
 * Wraps the ega_emergency_contact_item_list layout, whose root is itself a HuiListElementDetail
 * with no other bound children. bind does no ID lookups: it checks for null and casts, so both
 * stored references point at the same view object.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiListElementDetail;

public final class EgaEmergencyContactItemListBinding implements ViewBinding {
  @NonNull
  private final HuiListElementDetail rootView;

  /**
   * Same object as rootView, stored under the layout's own ID-based name, so getRoot and this
   * field are interchangeable.
   */
  @NonNull
  public final HuiListElementDetail egaMedicalIdListElementDetail;

  private EgaEmergencyContactItemListBinding(@NonNull HuiListElementDetail rootView,
      @NonNull HuiListElementDetail egaMedicalIdListElementDetail) {
    this.rootView = rootView;
    this.egaMedicalIdListElementDetail = egaMedicalIdListElementDetail;
  }

  @Override
  @NonNull
  public HuiListElementDetail getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaEmergencyContactItemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaEmergencyContactItemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ega_emergency_contact_item_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaEmergencyContactItemListBinding bind(@NonNull View rootView) {
    // Without child lookups there is no missing-ID path, so a null root is the only failure
    // reported by message. A root of another type fails at the cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    HuiListElementDetail egaMedicalIdListElementDetail = (HuiListElementDetail) rootView;

    return new EgaEmergencyContactItemListBinding((HuiListElementDetail) rootView,
        egaMedicalIdListElementDetail);
  }
}
