/*
 * Wraps one checkup row, a LinearLayout holding status, subtitle and title text views, so callers
 * can use the views as typed fields instead of looking them up by id. Either inflate overload
 * builds the view tree and passes its root to bind. bind resolves each child by id and then builds
 * the binding, or throws naming the first id it could not find. The constructor is private, so
 * bind is the only way to get an instance.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;

public final class EgaCheckupCheckupsCheckupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView egaCheckupItemStatus;

  @NonNull
  public final TextView egaCheckupItemSubtitle;

  @NonNull
  public final TextView egaCheckupItemTitle;

  private EgaCheckupCheckupsCheckupBinding(@NonNull LinearLayout rootView,
      @NonNull TextView egaCheckupItemStatus, @NonNull TextView egaCheckupItemSubtitle,
      @NonNull TextView egaCheckupItemTitle) {
    this.rootView = rootView;
    this.egaCheckupItemStatus = egaCheckupItemStatus;
    this.egaCheckupItemSubtitle = egaCheckupItemSubtitle;
    this.egaCheckupItemTitle = egaCheckupItemTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCheckupCheckupsCheckupBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCheckupCheckupsCheckupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params and the call
    // returns the layout's own root rather than the parent, which is the view bind expects.
    View root = inflater.inflate(R.layout.ega_checkup_checkups_checkup, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCheckupCheckupsCheckupBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so a break leaves id holding the failed one; for
    // example, if status and subtitle are found but title is not, the message names
    // ega_checkup_item_title.
    missingId: {
      id = R.id.ega_checkup_item_status;
      TextView egaCheckupItemStatus = ViewBindings.findChildViewById(rootView, id);
      if (egaCheckupItemStatus == null) {
        break missingId;
      }

      id = R.id.ega_checkup_item_subtitle;
      TextView egaCheckupItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (egaCheckupItemSubtitle == null) {
        break missingId;
      }

      id = R.id.ega_checkup_item_title;
      TextView egaCheckupItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaCheckupItemTitle == null) {
        break missingId;
      }

      // Assumes the layout root is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new EgaCheckupCheckupsCheckupBinding((LinearLayout) rootView, egaCheckupItemStatus,
          egaCheckupItemSubtitle, egaCheckupItemTitle);
    }
    // Turns the integer id into its full resource name so the exception says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
