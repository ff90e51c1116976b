/*
 * Wraps a layout whose top view is itself the header frame. bind does no child lookups: it casts
 * the root once and exposes it both through getRoot and as egaProfileHeader. inflate builds the
 * view from the layout resource and passes it to bind.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;

public final class EgaNotificationNoServiceActiveFragmentBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  @NonNull
  public final HuiActionHeaderViewFrame egaProfileHeader;

  private EgaNotificationNoServiceActiveFragmentBinding(
      @NonNull HuiActionHeaderViewFrame rootView,
      @NonNull HuiActionHeaderViewFrame egaProfileHeader) {
    this.rootView = rootView;
    this.egaProfileHeader = egaProfileHeader;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaNotificationNoServiceActiveFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaNotificationNoServiceActiveFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if given, only supplies layout params; attaching is done separately by addView when
    // requested.
    View root = inflater.inflate(R.layout.ega_notification_no_service_active_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaNotificationNoServiceActiveFragmentBinding bind(@NonNull View rootView) {
    // With no child lookups, this check is the only guard on input; a null root fails here with
    // the message rootView rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same object as the root, so both fields refer to one view, and the cast fails if
    // the layout's top element is not a HuiActionHeaderViewFrame.
    HuiActionHeaderViewFrame egaProfileHeader = (HuiActionHeaderViewFrame) rootView;

    return new EgaNotificationNoServiceActiveFragmentBinding((HuiActionHeaderViewFrame) rootView,
        egaProfileHeader);
  }
}
