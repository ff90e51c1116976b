package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

/**
 * Binding for a layout inflated into a caller-supplied ViewGroup. Its five child views are all
 * required.
 */
public final class EgaCommonComponentFsInputFieldBinding implements ViewBinding {
  private final View rootView;

  @NonNull
  public final View egaFsInputFieldActionArea;

  @NonNull
  public final ImageView egaFsInputFieldClear;

  @NonNull
  public final TextView egaFsInputFieldHint;

  @NonNull
  public final TextView egaFsInputFieldTitle;

  @NonNull
  public final EditText egaFsInputFieldValue;

  private EgaCommonComponentFsInputFieldBinding(@NonNull View rootView,
      @NonNull View egaFsInputFieldActionArea, @NonNull ImageView egaFsInputFieldClear,
      @NonNull TextView egaFsInputFieldHint, @NonNull TextView egaFsInputFieldTitle,
      @NonNull EditText egaFsInputFieldValue) {
    this.rootView = rootView;
    this.egaFsInputFieldActionArea = egaFsInputFieldActionArea;
    this.egaFsInputFieldClear = egaFsInputFieldClear;
    this.egaFsInputFieldHint = egaFsInputFieldHint;
    this.egaFsInputFieldTitle = egaFsInputFieldTitle;
    this.egaFsInputFieldValue = egaFsInputFieldValue;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout from XML.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @param parent The view the layout is inflated into; must not be {@code null}.
   * @return The new instance.
   */
  @NonNull
  public static EgaCommonComponentFsInputFieldBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A parent is mandatory, because the layout's views are added to it and it is then bound as
    // the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate attaches to parent. The returned view is not used, since parent itself
    // is bound.
    inflater.inflate(R.layout.ega_common_component_fs_input_field, parent);
    return bind(parent);
  }

  /**
   * Binds the provided views to a new instance of {@link EgaCommonComponentFsInputFieldBinding}, or throws a {@link NullPointerException} if any views are {@code null} or a {@link ClassCastException} if there is a view with a mismatched type.
   *
   * @param rootView The root view for the view hierarchy bound to the new instance.
   * @return The new instance bound to the provided views.
   */
  @NonNull
  public static EgaCommonComponentFsInputFieldBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checked in declaration order; the first view not found aborts, so later ids are never tried.
    missingId: {
      id = R.id.ega_fs_input_field_action_area;
      // Typed as plain View, so any view type under this id is accepted.
      View egaFsInputFieldActionArea = ViewBindings.findChildViewById(rootView, id);
      if (egaFsInputFieldActionArea == null) {
        break missingId;
      }

      id = R.id.ega_fs_input_field_clear;
      ImageView egaFsInputFieldClear = ViewBindings.findChildViewById(rootView, id);
      if (egaFsInputFieldClear == null) {
        break missingId;
      }

      id = R.id.ega_fs_input_field_hint;
      TextView egaFsInputFieldHint = ViewBindings.findChildViewById(rootView, id);
      if (egaFsInputFieldHint == null) {
        break missingId;
      }

      id = R.id.ega_fs_input_field_title;
      TextView egaFsInputFieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaFsInputFieldTitle == null) {
        break missingId;
      }

      id = R.id.ega_fs_input_field_value;
      // findChildViewById is generic: a view of another class under this id fails with
      // ClassCastException here, not with the missing-id error.
      EditText egaFsInputFieldValue = ViewBindings.findChildViewById(rootView, id);
      if (egaFsInputFieldValue == null) {
        break missingId;
      }

      return new EgaCommonComponentFsInputFieldBinding(rootView, egaFsInputFieldActionArea,
          egaFsInputFieldClear, egaFsInputFieldHint, egaFsInputFieldTitle, egaFsInputFieldValue);
    }
    // id is the lookup that broke out. Its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
