/*
 * Binds the icon, title and text views of a text row layout to typed fields. inflate adds the
 * layout's views into a required parent and binds that parent as the root. bind finds the three
 * views and throws a NullPointerException that names the first one it cannot find.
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

public final class EgaHuiBaseTextRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView egaHuiBaseTextRowIcon;

  @NonNull
  public final TextView egaHuiBaseTextRowText;

  @NonNull
  public final TextView egaHuiBaseTextRowTitle;

  private EgaHuiBaseTextRowBinding(@NonNull View rootView,
      @NonNull ImageView egaHuiBaseTextRowIcon, @NonNull TextView egaHuiBaseTextRowText,
      @NonNull TextView egaHuiBaseTextRowTitle) {
    this.rootView = rootView;
    this.egaHuiBaseTextRowIcon = egaHuiBaseTextRowIcon;
    this.egaHuiBaseTextRowText = egaHuiBaseTextRowText;
    this.egaHuiBaseTextRowTitle = egaHuiBaseTextRowTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent becomes the root that getRoot returns, so the row has no root view of its own apart
   * from the container it was added to.
   */
  @NonNull
  public static EgaHuiBaseTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here by name before the
    // inflater uses it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.ega_hui_base_text_row, parent);
    return bind(parent);
  }

  /**
   * All three views are required. Lookups run icon, text, then title, so when several are missing
   * the error names the earliest in that order.
   */
  @NonNull
  public static EgaHuiBaseTextRowBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.ega_hui_base_text_row_icon;
      ImageView egaHuiBaseTextRowIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiBaseTextRowIcon == null) {
        break missingId;
      }

      id = R.id.ega_hui_base_text_row_text;
      TextView egaHuiBaseTextRowText = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiBaseTextRowText == null) {
        break missingId;
      }

      id = R.id.ega_hui_base_text_row_title;
      TextView egaHuiBaseTextRowTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaHuiBaseTextRowTitle == null) {
        break missingId;
      }

      return new EgaHuiBaseTextRowBinding(rootView, egaHuiBaseTextRowIcon, egaHuiBaseTextRowText,
          egaHuiBaseTextRowTitle);
    }
    // Reached only through a break from the block, so id is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
