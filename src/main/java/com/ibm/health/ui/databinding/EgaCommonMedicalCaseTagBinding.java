/*
 * Binds the medical-case tag layout, whose views are added straight into a caller's parent rather
 * than wrapped in their own root. For that reason the only inflate form requires a parent,
 * inflates into it and then binds the parent itself. bind finds the tag text view below the given
 * root and throws with its resource name if it is absent.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

public final class EgaCommonMedicalCaseTagBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView egaMedicalCaseTagTv;

  private EgaCommonMedicalCaseTagBinding(@NonNull View rootView,
      @NonNull TextView egaMedicalCaseTagTv) {
    this.rootView = rootView;
    this.egaMedicalCaseTagTv = egaMedicalCaseTagTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No detached overload exists, because the layout's views go directly into the parent.
   */
  @NonNull
  public static EgaCommonMedicalCaseTagBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the binding's root is the
    // parent, not a new view.
    inflater.inflate(R.layout.ega_common_medical_case_tag, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaCommonMedicalCaseTagBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ega_medical_case_tag_tv;
      TextView egaMedicalCaseTagTv = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseTagTv == null) {
        break missingId;
      }

      // rootView is stored without a cast, since here it is whatever parent the caller supplied.
      return new EgaCommonMedicalCaseTagBinding(rootView, egaMedicalCaseTagTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
