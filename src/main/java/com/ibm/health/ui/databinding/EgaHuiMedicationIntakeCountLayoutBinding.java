/*
 * Binds the medication intake count layout: a ConstraintLayout root holding a divider, an intake
 * count field inside its input layout, an icon and a label. The inflate methods create the root
 * detached, optionally add it to a parent, and call bind. bind looks up the five children by id in
 * a fixed order and throws a NullPointerException naming the first one missing. It casts the root
 * only after every lookup has succeeded.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.ibm.health.ui.R;

/** Binding for layout/ega_hui_medication_intake_count_layout.xml.*/
public final class EgaHuiMedicationIntakeCountLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextInputEditText egaIntakeCount;

  @NonNull
  public final TextInputLayout egaIntakeLayout;

  @NonNull
  public final ImageView intakeIcon;

  @NonNull
  public final TextView intakeText;

  private EgaHuiMedicationIntakeCountLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerLine, @NonNull TextInputEditText egaIntakeCount,
      @NonNull TextInputLayout egaIntakeLayout, @NonNull ImageView intakeIcon,
      @NonNull TextView intakeText) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.egaIntakeCount = egaIntakeCount;
    this.egaIntakeLayout = egaIntakeLayout;
    this.intakeIcon = intakeIcon;
    this.intakeText = intakeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaHuiMedicationIntakeCountLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back with no parent, and parent layout params are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaHuiMedicationIntakeCountLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the ConstraintLayout root itself instead of the parent.
    View root = inflater.inflate(R.layout.ega_hui_medication_intake_count_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent has to be non-null for this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaHuiMedicationIntakeCountLayoutBinding bind(@NonNull View rootView) {
    // Reset before each lookup. For example, if the divider, count field and input layout are
    // found but the icon is not, id ends as the icon's id, and the text is never looked up.
    int id;
    missingId: {
      id = R.id.dividerLine;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.ega_intake_count;
      // The lookup result is typed by the declared variable, so the view with this id is used as a
      // TextInputEditText.
      TextInputEditText egaIntakeCount = ViewBindings.findChildViewById(rootView, id);
      if (egaIntakeCount == null) {
        break missingId;
      }

      id = R.id.ega_intake_layout;
      TextInputLayout egaIntakeLayout = ViewBindings.findChildViewById(rootView, id);
      if (egaIntakeLayout == null) {
        break missingId;
      }

      id = R.id.intake_icon;
      ImageView intakeIcon = ViewBindings.findChildViewById(rootView, id);
      if (intakeIcon == null) {
        break missingId;
      }

      id = R.id.intake_text;
      TextView intakeText = ViewBindings.findChildViewById(rootView, id);
      if (intakeText == null) {
        break missingId;
      }

      // The root cast comes after all five lookups, so a root of the wrong type with every id
      // present fails here with a ClassCastException, not the NullPointerException.
      return new EgaHuiMedicationIntakeCountLayoutBinding((ConstraintLayout) rootView, dividerLine,
          egaIntakeCount, egaIntakeLayout, intakeIcon, intakeText);
    }
    // The resource name of the one failed id goes into the message, so views later in the order
    // are not checked or listed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
