/*
 * Binds a detail-view navigation row merged into a parent supplied by the caller, exposing a
 * barrier, an arrow image, title and subtitle texts, and an icon. inflate attaches the layout's
 * views to the parent and binds the parent as root. bind looks up the five children in a fixed
 * order and throws an exception naming the first missing id.
 */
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
 * Row component for navigation item in detailview.
 */
public final class EgaCommonDetailviewNavigationRowBinding implements ViewBinding {
  /**
   * For bindings built through inflate this is the parent argument, because the row's views are
   * attached directly to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier egaBarrier;

  @NonNull
  public final ImageView egaDetailArrow;

  @NonNull
  public final TextView egaDetailSubtitle;

  @NonNull
  public final TextView egaDetailTitle;

  /**
   * Looked up by R.id.epa_detail_icon, so the layout must carry that exact id.
   */
  @NonNull
  public final ImageView epaDetailIcon;

  private EgaCommonDetailviewNavigationRowBinding(@NonNull View rootView,
      @NonNull Barrier egaBarrier, @NonNull ImageView egaDetailArrow,
      @NonNull TextView egaDetailSubtitle, @NonNull TextView egaDetailTitle,
      @NonNull ImageView epaDetailIcon) {
    this.rootView = rootView;
    this.egaBarrier = egaBarrier;
    this.egaDetailArrow = egaDetailArrow;
    this.egaDetailSubtitle = egaDetailSubtitle;
    this.egaDetailTitle = egaDetailTitle;
    this.epaDetailIcon = epaDetailIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonDetailviewNavigationRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation alone does not stop a null, so this explicit check fails before inflation
    // with a named exception.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflation attaches the views to parent. The returned view is not used, because bind takes
    // parent itself.
    inflater.inflate(R.layout.ega_common_detailview_navigation_row, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaCommonDetailviewNavigationRowBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its id, so a break leaves id at the first missing view. For
    // example, with both the arrow and the icon absent, the arrow id is reported because it is
    // searched earlier.
    missingId: {
      id = R.id.ega_barrier;
      Barrier egaBarrier = ViewBindings.findChildViewById(rootView, id);
      if (egaBarrier == null) {
        break missingId;
      }

      id = R.id.ega_detail_arrow;
      ImageView egaDetailArrow = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailArrow == null) {
        break missingId;
      }

      id = R.id.ega_detail_subtitle;
      TextView egaDetailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailSubtitle == null) {
        break missingId;
      }

      id = R.id.ega_detail_title;
      TextView egaDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailTitle == null) {
        break missingId;
      }

      id = R.id.epa_detail_icon;
      ImageView epaDetailIcon = ViewBindings.findChildViewById(rootView, id);
      if (epaDetailIcon == null) {
        break missingId;
      }

      return new EgaCommonDetailviewNavigationRowBinding(rootView, egaBarrier, egaDetailArrow,
          egaDetailSubtitle, egaDetailTitle, epaDetailIcon);
    }
    // Reached only on a break; the resource name makes the message point at the layout element.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
