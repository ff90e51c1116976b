/*
 * Binds the views of an info block to typed fields: a button, a LinearLayoutCompat container, left
 * and right icons, a link-capable text and a title. inflate adds the layout's views into a
 * non-null parent and binds against that parent. bind can also be applied to an existing view.
 * bind finds all six children before constructing the binding, so no field is ever null. The first
 * child it cannot find stops the lookup, and its id is reported in a NullPointerException.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.HuiLinkTextView;
import com.ibm.health.ui.R;

public final class EgaCommonComponentInfoBlockBinding implements ViewBinding {
  /**
   * Is the view bind searched. When the binding comes from inflate, this is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton egaInfoBlockButton;

  @NonNull
  public final LinearLayoutCompat egaInfoBlockComplexContent;

  @NonNull
  public final ImageView egaInfoBlockIconLeft;

  @NonNull
  public final ImageView egaInfoBlockIconRight;

  @NonNull
  public final HuiLinkTextView egaInfoBlockText;

  @NonNull
  public final TextView egaInfoBlockTitle;

  private EgaCommonComponentInfoBlockBinding(@NonNull View rootView,
      @NonNull AppCompatButton egaInfoBlockButton,
      @NonNull LinearLayoutCompat egaInfoBlockComplexContent,
      @NonNull ImageView egaInfoBlockIconLeft, @NonNull ImageView egaInfoBlockIconRight,
      @NonNull HuiLinkTextView egaInfoBlockText, @NonNull TextView egaInfoBlockTitle) {
    this.rootView = rootView;
    this.egaInfoBlockButton = egaInfoBlockButton;
    this.egaInfoBlockComplexContent = egaInfoBlockComplexContent;
    this.egaInfoBlockIconLeft = egaInfoBlockIconLeft;
    this.egaInfoBlockIconRight = egaInfoBlockIconRight;
    this.egaInfoBlockText = egaInfoBlockText;
    this.egaInfoBlockTitle = egaInfoBlockTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonComponentInfoBlockBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time. This turns a null parent into an immediate
    // NullPointerException with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent and returns parent, so the result
    // is discarded and bind uses parent.
    inflater.inflate(R.layout.ega_common_component_info_block, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaCommonComponentInfoBlockBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Order of checks: button, complex content, left icon, right icon, text, title. For example,
    // if only the right icon and the title are absent, the right icon's id is reported, because it
    // is reached fourth.
    missingId: {
      id = R.id.ega_info_block_button;
      AppCompatButton egaInfoBlockButton = ViewBindings.findChildViewById(rootView, id);
      if (egaInfoBlockButton == null) {
        break missingId;
      }

      id = R.id.ega_info_block_complex_content;
      // The declared class must match. A view with this id that is not a LinearLayoutCompat causes
      // a ClassCastException at this assignment, not a null.
      LinearLayoutCompat egaInfoBlockComplexContent = ViewBindings.findChildViewById(rootView, id);
      if (egaInfoBlockComplexContent == null) {
        break missingId;
      }

      id = R.id.ega_info_block_icon_left;
      ImageView egaInfoBlockIconLeft = ViewBindings.findChildViewById(rootView, id);
      if (egaInfoBlockIconLeft == null) {
        break missingId;
      }

      id = R.id.ega_info_block_icon_right;
      ImageView egaInfoBlockIconRight = ViewBindings.findChildViewById(rootView, id);
      if (egaInfoBlockIconRight == null) {
        break missingId;
      }

      id = R.id.ega_info_block_text;
      // The same type rule applies here: the view with this id must be a HuiLinkTextView, or the
      // assignment throws ClassCastException.
      HuiLinkTextView egaInfoBlockText = ViewBindings.findChildViewById(rootView, id);
      if (egaInfoBlockText == null) {
        break missingId;
      }

      id = R.id.ega_info_block_title;
      TextView egaInfoBlockTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaInfoBlockTitle == null) {
        break missingId;
      }

      return new EgaCommonComponentInfoBlockBinding(rootView, egaInfoBlockButton,
          egaInfoBlockComplexContent, egaInfoBlockIconLeft, egaInfoBlockIconRight, egaInfoBlockText,
          egaInfoBlockTitle);
    }
    // Only a break reaches here. id holds the first child that was not found, and it is expanded
    // to its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
