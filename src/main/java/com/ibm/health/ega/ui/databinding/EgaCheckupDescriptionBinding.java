/*
 * Binds the checkup description view, whose root is a HuiRecyclerAwareNestedScrollView holding two
 * paragraph views. inflate builds the tree and passes it to bind. bind finds the two paragraphs by
 * id, reuses the root for a third field, and throws NullPointerException naming the first id not
 * found.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsParagraph;
import com.ibm.health.ui.HuiRecyclerAwareNestedScrollView;

public final class EgaCheckupDescriptionBinding implements ViewBinding {
  @NonNull
  private final HuiRecyclerAwareNestedScrollView rootView;

  @NonNull
  public final HuiFsParagraph egaCheckupDescription;

  /**
   * Refers to the same object as rootView; bind takes it from the root, not from a lookup.
   */
  @NonNull
  public final HuiRecyclerAwareNestedScrollView egaCheckupDescriptionListRecyclerview;

  @NonNull
  public final HuiFsParagraph egaCheckupRhythm;

  private EgaCheckupDescriptionBinding(@NonNull HuiRecyclerAwareNestedScrollView rootView,
      @NonNull HuiFsParagraph egaCheckupDescription,
      @NonNull HuiRecyclerAwareNestedScrollView egaCheckupDescriptionListRecyclerview,
      @NonNull HuiFsParagraph egaCheckupRhythm) {
    this.rootView = rootView;
    this.egaCheckupDescription = egaCheckupDescription;
    this.egaCheckupDescriptionListRecyclerview = egaCheckupDescriptionListRecyclerview;
    this.egaCheckupRhythm = egaCheckupRhythm;
  }

  @Override
  @NonNull
  public HuiRecyclerAwareNestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCheckupDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is left detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCheckupDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so this returns the layout root that bind casts, not the parent.
    View root = inflater.inflate(R.layout.ega_checkup_description, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCheckupDescriptionBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, after a break, it names the view that was
    // missing.
    missingId: {
      id = R.id.ega_checkup_description;
      HuiFsParagraph egaCheckupDescription = ViewBindings.findChildViewById(rootView, id);
      if (egaCheckupDescription == null) {
        break missingId;
      }

      // Taken by casting the root instead of searching, since findChildViewById looks only below
      // the root; id is not changed here, so a later miss still reports its own id.
      HuiRecyclerAwareNestedScrollView egaCheckupDescriptionListRecyclerview = (HuiRecyclerAwareNestedScrollView) rootView;

      id = R.id.ega_checkup_rhythm;
      HuiFsParagraph egaCheckupRhythm = ViewBindings.findChildViewById(rootView, id);
      if (egaCheckupRhythm == null) {
        break missingId;
      }

      // Passes the root twice, once as the root and once as the field above.
      return new EgaCheckupDescriptionBinding((HuiRecyclerAwareNestedScrollView) rootView,
          egaCheckupDescription, egaCheckupDescriptionListRecyclerview, egaCheckupRhythm);
    }
    // Converts the failed id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
