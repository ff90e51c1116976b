/*
 * Binds the engine_hui_data_export_fragment layout, whose root is a HuiActionHeaderViewFrame. It
 * exposes fields for a description text, an info block, local and share export buttons, and a
 * warning. Both inflate overloads inflate the layout and hand the result to bind. bind casts the
 * root, resolves the five children in a fixed order, and throws a NullPointerException naming the
 * first one that is absent.
 */
package com.ibm.health.engine.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.engine.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiInfoBlock;
import com.ibm.health.ui.HuiWarning;

/**
 * The type Engine hui data export fragment binding.
 */
public final class EngineHuiDataExportFragmentBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  /**
   * Holds the same object as rootView, because bind assigns it from the cast root rather than from
   * an id lookup.
   */
  @NonNull
  public final HuiActionHeaderViewFrame epaDataexportHeader;

  @NonNull
  public final TextView epaExportDescription;

  @NonNull
  public final HuiInfoBlock epaExportInfo;

  @NonNull
  public final AppCompatButton epaExportLocal;

  @NonNull
  public final AppCompatButton epaExportShare;

  @NonNull
  public final HuiWarning epaExportWarning;

  private EngineHuiDataExportFragmentBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull HuiActionHeaderViewFrame epaDataexportHeader,
      @NonNull TextView epaExportDescription, @NonNull HuiInfoBlock epaExportInfo,
      @NonNull AppCompatButton epaExportLocal, @NonNull AppCompatButton epaExportShare,
      @NonNull HuiWarning epaExportWarning) {
    this.rootView = rootView;
    this.epaDataexportHeader = epaDataexportHeader;
    this.epaExportDescription = epaExportDescription;
    this.epaExportInfo = epaExportInfo;
    this.epaExportLocal = epaExportLocal;
    this.epaExportShare = epaExportShare;
    this.epaExportWarning = epaExportWarning;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EngineHuiDataExportFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EngineHuiDataExportFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is the layout's own root view; the optional attach
    // happens by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.engine_hui_data_export_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EngineHuiDataExportFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The header is the root itself, so this cast needs no lookup and cannot break out of the
      // block. It does throw ClassCastException if the root has another type.
      HuiActionHeaderViewFrame epaDataexportHeader = (HuiActionHeaderViewFrame) rootView;

      // Lookups run in the order description, info, local, share, warning. If, say, both info and
      // warning are absent, id stays at the info id and only that view is reported.
      id = R.id.epa_export_description;
      TextView epaExportDescription = ViewBindings.findChildViewById(rootView, id);
      if (epaExportDescription == null) {
        break missingId;
      }

      id = R.id.epa_export_info;
      HuiInfoBlock epaExportInfo = ViewBindings.findChildViewById(rootView, id);
      if (epaExportInfo == null) {
        break missingId;
      }

      id = R.id.epa_export_local;
      AppCompatButton epaExportLocal = ViewBindings.findChildViewById(rootView, id);
      if (epaExportLocal == null) {
        break missingId;
      }

      id = R.id.epa_export_share;
      AppCompatButton epaExportShare = ViewBindings.findChildViewById(rootView, id);
      if (epaExportShare == null) {
        break missingId;
      }

      id = R.id.epa_export_warning;
      HuiWarning epaExportWarning = ViewBindings.findChildViewById(rootView, id);
      if (epaExportWarning == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the header field.
      return new EngineHuiDataExportFragmentBinding((HuiActionHeaderViewFrame) rootView,
          epaDataexportHeader, epaExportDescription, epaExportInfo, epaExportLocal,
          epaExportShare, epaExportWarning);
    }
    // id holds the id of the lookup that failed, since every lookup assigns id before it searches.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
