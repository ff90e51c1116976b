/*
 * Binds the five views of the full-screen picker field layout: hint, icon, subtitle, text and
 * title. inflate attaches the layout directly to a caller-supplied parent and then calls bind on
 * that parent, so the parent is the root. bind looks up the views by id in that fixed order and
 * stops at the first one it cannot find. That id is turned into a resource name and thrown in a
 * NullPointerException, so a binding exists only when all five views were found.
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

/** Binding for layout/ega_hui_fs_picker_field.xml.*/
public final class EgaHuiFsPickerFieldBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or the view passed to bind; it is not a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView egaHuiFsPickerFieldHint;

  @NonNull
  public final ImageView egaHuiFsPickerFieldIcon;

  @NonNull
  public final TextView egaHuiFsPickerFieldSubtitle;

  @NonNull
  public final TextView egaHuiFsPickerFieldText;

  @NonNull
  public final TextView egaHuiFsPickerFieldTitle;

  private EgaHuiFsPickerFieldBinding(@NonNull View rootView,
      @NonNull TextView egaHuiFsPickerFieldHint, @NonNull ImageView egaHuiFsPickerFieldIcon,
      @NonNull TextView egaHuiFsPickerFieldSubtitle, @NonNull TextView egaHuiFsPickerFieldText,
      @NonNull TextView egaHuiFsPickerFieldTitle) {
    this.rootView = rootView;
    this.egaHuiFsPickerFieldHint = egaHuiFsPickerFieldHint;
    this.egaHuiFsPickerFieldIcon = egaHuiFsPickerFieldIcon;
    this.egaHuiFsPickerFieldSubtitle = egaHuiFsPickerFieldSubtitle;
    this.egaHuiFsPickerFieldText = egaHuiFsPickerFieldText;
    this.egaHuiFsPickerFieldTitle = egaHuiFsPickerFieldTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaHuiFsPickerFieldBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before the layout is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With this two-argument call, the inflated views are added to parent as part of inflation.
    inflater.inflate(R.layout.ega_hui_fs_picker_field, parent);
    // Binding from parent means that getRoot returns parent, and the lookups search everything
    // beneath it.
    return bind(parent);
  }

  @NonNull
  public static EgaHuiFsPickerFieldBinding bind(@NonNull View rootView) {
    // Updated before each lookup. For example, if the hint and icon are found but the subtitle is
    // not, id holds the subtitle's id when the block is left, and the text and title are never
    // searched.
    int id;
    missingId: {
      id = R.id.ega_hui_fs_picker_field_hint;
      TextView egaHuiFsPickerFieldHint = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiFsPickerFieldHint == null) {
        break missingId;
      }

      id = R.id.ega_hui_fs_picker_field_icon;
      ImageView egaHuiFsPickerFieldIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiFsPickerFieldIcon == null) {
        break missingId;
      }

      id = R.id.ega_hui_fs_picker_field_subtitle;
      TextView egaHuiFsPickerFieldSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiFsPickerFieldSubtitle == null) {
        break missingId;
      }

      id = R.id.ega_hui_fs_picker_field_text;
      TextView egaHuiFsPickerFieldText = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiFsPickerFieldText == null) {
        break missingId;
      }

      id = R.id.ega_hui_fs_picker_field_title;
      TextView egaHuiFsPickerFieldTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiFsPickerFieldTitle == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so every public field is non-null.
      return new EgaHuiFsPickerFieldBinding(rootView, egaHuiFsPickerFieldHint,
          egaHuiFsPickerFieldIcon, egaHuiFsPickerFieldSubtitle, egaHuiFsPickerFieldText,
          egaHuiFsPickerFieldTitle);
    }
    // The message carries the resource name of the single id that failed, not a list of every
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
