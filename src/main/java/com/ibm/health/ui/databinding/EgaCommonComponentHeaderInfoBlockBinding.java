/*
 * Binds the views of a header info block to typed fields: a badge text, an icon and a body text.
 * inflate places the layout's views into a non-null parent and binds against that parent, so
 * getRoot then returns the parent. bind can also wrap an existing view. bind requires all three
 * children. The first one it cannot find stops the lookup and ends in a NullPointerException that
 * names that id.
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

public final class EgaCommonComponentHeaderInfoBlockBinding implements ViewBinding {
  /**
   * The view bind searched. For an inflate call this is the caller's parent, so the binding does
   * not own a separate root.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView egaHeaderInfoBlockBadge;

  @NonNull
  public final ImageView egaHeaderInfoBlockIcon;

  @NonNull
  public final TextView egaHeaderInfoBlockText;

  private EgaCommonComponentHeaderInfoBlockBinding(@NonNull View rootView,
      @NonNull TextView egaHeaderInfoBlockBadge, @NonNull ImageView egaHeaderInfoBlockIcon,
      @NonNull TextView egaHeaderInfoBlockText) {
    this.rootView = rootView;
    this.egaHeaderInfoBlockBadge = egaHeaderInfoBlockBadge;
    this.egaHeaderInfoBlockIcon = egaHeaderInfoBlockIcon;
    this.egaHeaderInfoBlockText = egaHeaderInfoBlockText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonComponentHeaderInfoBlockBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check gives a null parent an immediate NullPointerException with the message
    // "parent", because the annotation does not stop nulls at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views directly to parent and returns parent. The binding below is
    // therefore made from parent.
    inflater.inflate(R.layout.ega_common_component_header_info_block, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaCommonComponentHeaderInfoBlockBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Lookups run badge, icon, text. If the badge exists but the icon and the text do not, id is
    // left at the icon, and the icon is what gets reported.
    missingId: {
      id = R.id.ega_header_info_block_badge;
      TextView egaHeaderInfoBlockBadge = ViewBindings.findChildViewById(rootView, id);
      if (egaHeaderInfoBlockBadge == null) {
        break missingId;
      }

      id = R.id.ega_header_info_block_icon;
      ImageView egaHeaderInfoBlockIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaHeaderInfoBlockIcon == null) {
        break missingId;
      }

      id = R.id.ega_header_info_block_text;
      TextView egaHeaderInfoBlockText = ViewBindings.findChildViewById(rootView, id);
      if (egaHeaderInfoBlockText == null) {
        break missingId;
      }

      return new EgaCommonComponentHeaderInfoBlockBinding(rootView, egaHeaderInfoBlockBadge,
          egaHeaderInfoBlockIcon, egaHeaderInfoBlockText);
    }
    // Reached only after a break. The numeric id is turned into its resource name so the message
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
