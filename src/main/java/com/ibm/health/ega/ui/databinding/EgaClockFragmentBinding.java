/*
 * Binds the ega_clock_fragment layout: a LinearLayout root holding a TimePicker and an
 * HuiFsHeader. inflate builds the view tree and passes its root to bind. bind finds both children
 * by id and throws a NullPointerException naming the first id it cannot find.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiFsHeader;

public final class EgaClockFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as ega_clock_view. It must be a TimePicker or a subclass.
   */
  @NonNull
  public final TimePicker egaClockView;

  @NonNull
  public final HuiFsHeader egaFsHeader;

  private EgaClockFragmentBinding(@NonNull LinearLayout rootView, @NonNull TimePicker egaClockView,
      @NonNull HuiFsHeader egaFsHeader) {
    this.rootView = rootView;
    this.egaClockView = egaClockView;
    this.egaFsHeader = egaFsHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaClockFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaClockFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ega_clock_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so a missing child fails only once the view is already attached
    // to the parent.
    return bind(root);
  }

  @NonNull
  public static EgaClockFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The clock view is checked before the header. If both are missing, the message names
    // ega_clock_view.
    missingId: {
      id = R.id.ega_clock_view;
      TimePicker egaClockView = ViewBindings.findChildViewById(rootView, id);
      if (egaClockView == null) {
        break missingId;
      }

      id = R.id.ega_fs_header;
      HuiFsHeader egaFsHeader = ViewBindings.findChildViewById(rootView, id);
      if (egaFsHeader == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after both lookups succeed. A root of the wrong type
      // throws a ClassCastException, not the missing-view exception.
      return new EgaClockFragmentBinding((LinearLayout) rootView, egaClockView, egaFsHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
