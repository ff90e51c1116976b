/*
 * Binds the summary table-row layout of a detail view, whose views are added into a
 * caller-supplied parent instead of forming their own root. inflate attaches the layout to parent
 * and then binds parent, so getRoot returns that parent and the lookups search it. bind looks up
 * the barrier, subtitle, subtitle value and title in that order and throws a NullPointerException
 * naming the first one absent. A returned binding therefore has all four children set.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

public final class EgaCommonDetailviewTableRowSummaryBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier egaBarrier;

  @NonNull
  public final TextView egaDetailSubtitle;

  @NonNull
  public final TextView egaDetailSubtitleValue;

  @NonNull
  public final TextView egaDetailTitle;

  private EgaCommonDetailviewTableRowSummaryBinding(@NonNull View rootView,
      @NonNull Barrier egaBarrier, @NonNull TextView egaDetailSubtitle,
      @NonNull TextView egaDetailSubtitleValue, @NonNull TextView egaDetailTitle) {
    this.rootView = rootView;
    this.egaBarrier = egaBarrier;
    this.egaDetailSubtitle = egaDetailSubtitle;
    this.egaDetailSubtitleValue = egaDetailSubtitleValue;
    this.egaDetailTitle = egaDetailTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonDetailviewTableRowSummaryBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // parent is required because it becomes the binding's root; null is rejected here with a short
    // message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's views to parent directly, which is why parent, not an inflated view,
    // is passed to bind.
    inflater.inflate(R.layout.ega_common_detailview_table_row_summary, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaCommonDetailviewTableRowSummaryBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that after a break it still holds the ID of the missing
    // view.
    missingId: {
      id = R.id.ega_barrier;
      Barrier egaBarrier = ViewBindings.findChildViewById(rootView, id);
      if (egaBarrier == null) {
        break missingId;
      }

      id = R.id.ega_detail_subtitle;
      TextView egaDetailSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailSubtitle == null) {
        break missingId;
      }

      id = R.id.ega_detail_subtitle_value;
      TextView egaDetailSubtitleValue = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailSubtitleValue == null) {
        break missingId;
      }

      // The title is checked last, so when several views are absent the message names the earliest
      // one in this order.
      id = R.id.ega_detail_title;
      TextView egaDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailTitle == null) {
        break missingId;
      }

      return new EgaCommonDetailviewTableRowSummaryBinding(rootView, egaBarrier, egaDetailSubtitle,
          egaDetailSubtitleValue, egaDetailTitle);
    }
    // Converts the ID to its resource name so the message says which view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
