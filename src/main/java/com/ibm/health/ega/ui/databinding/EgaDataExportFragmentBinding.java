/*
 * Binds the views of the ega_data_export_fragment layout, whose root is a
 * HuiActionHeaderViewFrame, to typed fields for the export screen. inflate builds the layout and
 * passes its root to bind, which can also be called directly on an inflated root. bind checks the
 * description, info block and both export buttons in order. It returns a binding with every field
 * set, or throws naming the first child it could not find.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiInfoBlock;

public final class EgaDataExportFragmentBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  /**
   * Holds the same object as rootView, since bind casts the root into this field instead of
   * looking up a child.
   */
  @NonNull
  public final HuiActionHeaderViewFrame egaDataexportHeader;

  @NonNull
  public final TextView egaExportDescription;

  @NonNull
  public final HuiInfoBlock egaExportInfo;

  @NonNull
  public final AppCompatButton egaExportLocal;

  @NonNull
  public final AppCompatButton egaExportShare;

  private EgaDataExportFragmentBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull HuiActionHeaderViewFrame egaDataexportHeader,
      @NonNull TextView egaExportDescription, @NonNull HuiInfoBlock egaExportInfo,
      @NonNull AppCompatButton egaExportLocal, @NonNull AppCompatButton egaExportShare) {
    this.rootView = rootView;
    this.egaDataexportHeader = egaDataexportHeader;
    this.egaExportDescription = egaExportDescription;
    this.egaExportInfo = egaExportInfo;
    this.egaExportLocal = egaExportLocal;
    this.egaExportShare = egaExportShare;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaDataExportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaDataExportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so a given parent supplies layout parameters, then attaches manually;
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.ega_data_export_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaDataExportFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id and report it.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view, so the code
    // after the block can name it.
    missingId: {
      // No lookup is done for the header, so a root of another type throws ClassCastException here
      // before any child is checked.
      HuiActionHeaderViewFrame egaDataexportHeader = (HuiActionHeaderViewFrame) rootView;

      id = R.id.ega_export_description;
      TextView egaExportDescription = ViewBindings.findChildViewById(rootView, id);
      if (egaExportDescription == null) {
        break missingId;
      }

      id = R.id.ega_export_info;
      HuiInfoBlock egaExportInfo = ViewBindings.findChildViewById(rootView, id);
      if (egaExportInfo == null) {
        break missingId;
      }

      id = R.id.ega_export_local;
      AppCompatButton egaExportLocal = ViewBindings.findChildViewById(rootView, id);
      if (egaExportLocal == null) {
        break missingId;
      }

      id = R.id.ega_export_share;
      AppCompatButton egaExportShare = ViewBindings.findChildViewById(rootView, id);
      if (egaExportShare == null) {
        break missingId;
      }

      return new EgaDataExportFragmentBinding((HuiActionHeaderViewFrame) rootView,
          egaDataexportHeader, egaExportDescription, egaExportInfo, egaExportLocal, egaExportShare);
    }
    // Turns the id of the first missing child into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
