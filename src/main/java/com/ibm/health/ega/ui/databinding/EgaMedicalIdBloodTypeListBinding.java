/*
 * Binds the blood type selection layout: a LinearLayout root with a single-selection list and a
 * header. inflate builds it from the layout resource and optionally attaches it to a parent; bind
 * looks up the list and then the header, casts the root and builds the binding. A missing child
 * makes bind throw a NullPointerException that names its resource instead of returning a binding.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsHeader;
import com.ibm.health.ui.HuiSingleSelectableList;

public final class EgaMedicalIdBloodTypeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HuiSingleSelectableList egaBloodTypeSelectList;

  @NonNull
  public final HuiFsHeader egaSpecialityHeader;

  /**
   * The constructor is private, so bind is the only caller, and only after both views have been
   * found.
   */
  private EgaMedicalIdBloodTypeListBinding(@NonNull LinearLayout rootView,
      @NonNull HuiSingleSelectableList egaBloodTypeSelectList,
      @NonNull HuiFsHeader egaSpecialityHeader) {
    this.rootView = rootView;
    this.egaBloodTypeSelectList = egaBloodTypeSelectList;
    this.egaSpecialityHeader = egaSpecialityHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaMedicalIdBloodTypeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicalIdBloodTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attaching is done separately below.
    View root = inflater.inflate(R.layout.ega_medical_id_blood_type_list, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicalIdBloodTypeListBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    missingId: {
      // The selection list is checked before egaSpecialityHeader. If both were missing, the
      // message would name only ega_blood_type_select_list.
      id = R.id.ega_blood_type_select_list;
      HuiSingleSelectableList egaBloodTypeSelectList = ViewBindings.findChildViewById(rootView, id);
      if (egaBloodTypeSelectList == null) {
        break missingId;
      }

      id = R.id.ega_speciality_header;
      HuiFsHeader egaSpecialityHeader = ViewBindings.findChildViewById(rootView, id);
      if (egaSpecialityHeader == null) {
        break missingId;
      }

      // The root must be a LinearLayout; another type fails with ClassCastException after both
      // lookups have passed.
      return new EgaMedicalIdBloodTypeListBinding((LinearLayout) rootView, egaBloodTypeSelectList,
          egaSpecialityHeader);
    }
    // Reached only through a break, so id holds the failed lookup and its name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
