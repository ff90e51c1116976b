/*
 * Holds typed references to the five views of the delete dialog layout, whose root is a
 * RelativeLayout. inflate builds the layout, attaches it to parent only when asked, and hands the
 * root to bind. bind finds each child in a fixed order (copy text, data pool, icon, relevant text,
 * title) and stops at the first that is absent, throwing a NullPointerException that names it. A
 * returned binding therefore has every field set.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

public final class EgaCommonDialogDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView egaCopySmall;

  @NonNull
  public final TextView egaDataPool;

  @NonNull
  public final ImageView egaIcon;

  @NonNull
  public final TextView egaRelevant;

  @NonNull
  public final TextView egaTitle;

  private EgaCommonDialogDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView egaCopySmall, @NonNull TextView egaDataPool, @NonNull ImageView egaIcon,
      @NonNull TextView egaRelevant, @NonNull TextView egaTitle) {
    this.rootView = rootView;
    this.egaCopySmall = egaCopySmall;
    this.egaDataPool = egaDataPool;
    this.egaIcon = egaIcon;
    this.egaRelevant = egaRelevant;
    this.egaTitle = egaTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonDialogDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCommonDialogDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; parent, when given, still supplies layout parameters to the new
    // root.
    View root = inflater.inflate(R.layout.ega_common_dialog_delete, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCommonDialogDeleteBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it still names the view that was not
    // found.
    missingId: {
      // This ID mixes camel case with underscores, and the lookup must match it as the layout
      // declares it.
      id = R.id.ega_copySmall;
      TextView egaCopySmall = ViewBindings.findChildViewById(rootView, id);
      if (egaCopySmall == null) {
        break missingId;
      }

      id = R.id.ega_data_pool;
      TextView egaDataPool = ViewBindings.findChildViewById(rootView, id);
      if (egaDataPool == null) {
        break missingId;
      }

      id = R.id.ega_icon;
      ImageView egaIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaIcon == null) {
        break missingId;
      }

      id = R.id.ega_relevant;
      TextView egaRelevant = ViewBindings.findChildViewById(rootView, id);
      if (egaRelevant == null) {
        break missingId;
      }

      id = R.id.ega_title;
      TextView egaTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaTitle == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds, so a root that is not a RelativeLayout
      // fails with a ClassCastException, not with the missing-view message.
      return new EgaCommonDialogDeleteBinding((RelativeLayout) rootView, egaCopySmall, egaDataPool,
          egaIcon, egaRelevant, egaTitle);
    }
    // Reached only through a break; the resource name makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
