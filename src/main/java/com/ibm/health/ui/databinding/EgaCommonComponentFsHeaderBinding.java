package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

/**
 * Binding for a layout inflated straight into a caller's ViewGroup. The root is that ViewGroup,
 * not a view declared in the layout.
 */
public final class EgaCommonComponentFsHeaderBinding implements ViewBinding {
  private final View rootView;

  public final Barrier egaBarrier;

  public final ImageView egaFsHeaderClose;

  public final TextView egaFsHeaderSubtitle;

  public final TextView egaFsHeaderTitle;

  public final TextView egaFsHeaderTopRightText;

  private EgaCommonComponentFsHeaderBinding(View rootView, Barrier egaBarrier,
      ImageView egaFsHeaderClose, TextView egaFsHeaderSubtitle, TextView egaFsHeaderTitle,
      TextView egaFsHeaderTopRightText) {
    this.rootView = rootView;
    this.egaBarrier = egaBarrier;
    this.egaFsHeaderClose = egaFsHeaderClose;
    this.egaFsHeaderSubtitle = egaFsHeaderSubtitle;
    this.egaFsHeaderTitle = egaFsHeaderTitle;
    this.egaFsHeaderTopRightText = egaFsHeaderTopRightText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflate a new instance of layout from XML.
   *
   * @param inflater The LayoutInflater used to inflate the View.
   * @param parent The view the layout is inflated into; must not be {@code null}.
   * @return The new instance.
   */
  @NonNull
  public static EgaCommonComponentFsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout cannot stand alone, so a parent is required, and it becomes the bound root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent. The return value is ignored
    // because parent is bound next.
    inflater.inflate(R.layout.ega_common_component_fs_header, parent);
    // If parent already holds views with these ids, findViewById semantics mean the first match in
    // traversal order is bound.
    return bind(parent);
  }

  /**
   * Binds the provided views to a new instance of {@link EgaCommonComponentFsHeaderBinding}, or throws a {@link NullPointerException} if any views are {@code null} or a {@link ClassCastException} if there is a view with a mismatched type.
   *
   * @param rootView The root view for the view hierarchy bound to the new instance.
   * @return The new instance bound to the provided views.
   */
  @NonNull
  public static EgaCommonComponentFsHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and search only below rootView. The first missing view breaks
    // out, and only that id is reported.
    missingId: {
      id = R.id.ega_barrier;
      // The Barrier is required like the visible views; if it is absent, binding fails.
      Barrier egaBarrier = ViewBindings.findChildViewById(rootView, id);
      if (egaBarrier == null) {
        break missingId;
      }

      id = R.id.ega_fs_header_close;
      ImageView egaFsHeaderClose = ViewBindings.findChildViewById(rootView, id);
      if (egaFsHeaderClose == null) {
        break missingId;
      }

      id = R.id.ega_fs_header_subtitle;
      TextView egaFsHeaderSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (egaFsHeaderSubtitle == null) {
        break missingId;
      }

      id = R.id.ega_fs_header_title;
      TextView egaFsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaFsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.ega_fs_header_top_right_text;
      TextView egaFsHeaderTopRightText = ViewBindings.findChildViewById(rootView, id);
      if (egaFsHeaderTopRightText == null) {
        break missingId;
      }

      return new EgaCommonComponentFsHeaderBinding(rootView, egaBarrier, egaFsHeaderClose,
          egaFsHeaderSubtitle, egaFsHeaderTitle, egaFsHeaderTopRightText);
    }
    // id still holds the lookup that failed. getResourceName yields a "package:type/entry" string
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
