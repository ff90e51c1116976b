/*
 * Binds the views of a picker field to typed fields: an action area typed only as View, a clear
 * icon, and hint, title and value texts. inflate adds the layout's views into a non-null parent
 * and then binds against that parent. bind can also be called on an existing view. bind finds all
 * five children before the constructor runs, so a binding either has every field set or is never
 * created. A missing child ends in a NullPointerException that carries its resource name.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

public final class EgaCommonComponentFsPickerFieldBinding implements ViewBinding {
  /**
   * Set by bind to the view it searched. When the binding comes from inflate, this is the caller's
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final View egaFsPickerFieldActionArea;

  @NonNull
  public final ImageView egaFsPickerFieldClear;

  @NonNull
  public final TextView egaFsPickerFieldHint;

  @NonNull
  public final TextView egaFsPickerFieldTitle;

  @NonNull
  public final TextView egaFsPickerFieldValue;

  private EgaCommonComponentFsPickerFieldBinding(@NonNull View rootView,
      @NonNull View egaFsPickerFieldActionArea, @NonNull ImageView egaFsPickerFieldClear,
      @NonNull TextView egaFsPickerFieldHint, @NonNull TextView egaFsPickerFieldTitle,
      @NonNull TextView egaFsPickerFieldValue) {
    this.rootView = rootView;
    this.egaFsPickerFieldActionArea = egaFsPickerFieldActionArea;
    this.egaFsPickerFieldClear = egaFsPickerFieldClear;
    this.egaFsPickerFieldHint = egaFsPickerFieldHint;
    this.egaFsPickerFieldTitle = egaFsPickerFieldTitle;
    this.egaFsPickerFieldValue = egaFsPickerFieldValue;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonComponentFsPickerFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null. This check makes a null parent fail at once with
    // the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent. The returned view equals parent, so bind(parent)
    // finds the new children there.
    inflater.inflate(R.layout.ega_common_component_fs_picker_field, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaCommonComponentFsPickerFieldBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Lookups go in the order action area, clear, hint, title, value. A layout missing both the
    // hint and the value reports the hint, because the block is left at the first failure.
    missingId: {
      id = R.id.ega_fs_picker_field_action_area;
      // Typed as plain View, so any view class carrying this id satisfies the lookup. The other
      // children must match their declared class, or the assignment fails with ClassCastException.
      View egaFsPickerFieldActionArea = ViewBindings.findChildViewById(rootView, id);
      if (egaFsPickerFieldActionArea == null) {
        break missingId;
      }

      id = R.id.ega_fs_picker_field_clear;
      ImageView egaFsPickerFieldClear = ViewBindings.findChildViewById(rootView, id);
      if (egaFsPickerFieldClear == null) {
        break missingId;
      }

      id = R.id.ega_fs_picker_field_hint;
      TextView egaFsPickerFieldHint = ViewBindings.findChildViewById(rootView, id);
      if (egaFsPickerFieldHint == null) {
        break missingId;
      }

      id = R.id.ega_fs_picker_field_title;
      TextView egaFsPickerFieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaFsPickerFieldTitle == null) {
        break missingId;
      }

      id = R.id.ega_fs_picker_field_value;
      TextView egaFsPickerFieldValue = ViewBindings.findChildViewById(rootView, id);
      if (egaFsPickerFieldValue == null) {
        break missingId;
      }

      return new EgaCommonComponentFsPickerFieldBinding(rootView, egaFsPickerFieldActionArea,
          egaFsPickerFieldClear, egaFsPickerFieldHint, egaFsPickerFieldTitle, egaFsPickerFieldValue);
    }
    // Only a break reaches this point. id then names the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
