/*
 * Binds a bullets container, a link button and a title inside a layout whose root must be a
 * ConstraintLayout. inflate always creates a new root. It adds that root to the parent only when
 * attachToParent is true, then binds the root. The one-argument inflate passes no parent and no
 * attachment. bind finds each child and then casts the root. A missing child gives a
 * NullPointerException naming its id, and a root of another class gives a ClassCastException.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.HuiAppCompatButtonLink;
import com.ibm.health.ui.R;

public final class EgaCommonComponentInfoBlockParagraphBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout so getRoot returns it directly. The cast in bind establishes this.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat egaInfoParagraphBullets;

  @NonNull
  public final HuiAppCompatButtonLink egaInfoParagraphButton;

  @NonNull
  public final TextView egaInfoParagraphTitle;

  private EgaCommonComponentInfoBlockParagraphBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat egaInfoParagraphBullets,
      @NonNull HuiAppCompatButtonLink egaInfoParagraphButton,
      @NonNull TextView egaInfoParagraphTitle) {
    this.rootView = rootView;
    this.egaInfoParagraphBullets = egaInfoParagraphBullets;
    this.egaInfoParagraphButton = egaInfoParagraphButton;
    this.egaInfoParagraphTitle = egaInfoParagraphTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonComponentInfoBlockParagraphBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent leaves the new root detached, and the caller is responsible for adding it to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCommonComponentInfoBlockParagraphBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. A non-null parent still supplies layout
    // params for the root, and attaching is left to the step below.
    View root = inflater.inflate(R.layout.ega_common_component_info_block_paragraph, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true. Otherwise addView is called on
      // null and throws before binding.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCommonComponentInfoBlockParagraphBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Checked in the order bullets, button, title. If the bullets and the title are both missing,
    // the message names the bullets.
    missingId: {
      id = R.id.ega_info_paragraph_bullets;
      LinearLayoutCompat egaInfoParagraphBullets = ViewBindings.findChildViewById(rootView, id);
      if (egaInfoParagraphBullets == null) {
        break missingId;
      }

      id = R.id.ega_info_paragraph_button;
      HuiAppCompatButtonLink egaInfoParagraphButton = ViewBindings.findChildViewById(rootView, id);
      if (egaInfoParagraphButton == null) {
        break missingId;
      }

      id = R.id.ega_info_paragraph_title;
      TextView egaInfoParagraphTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaInfoParagraphTitle == null) {
        break missingId;
      }

      // The cast runs only after all lookups succeed. A root that is not a ConstraintLayout
      // therefore fails here with ClassCastException rather than with the missing-view message.
      return new EgaCommonComponentInfoBlockParagraphBinding((ConstraintLayout) rootView,
          egaInfoParagraphBullets, egaInfoParagraphButton, egaInfoParagraphTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
