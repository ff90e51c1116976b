/*
 * Binds the table-row layout of a detail view, which is inflated straight into a caller-supplied
 * parent rather than built as a standalone view. inflate adds the layout's views to parent and
 * then binds parent itself, so getRoot returns that parent and the child lookups search it. bind
 * throws a NullPointerException naming the first required view it cannot find, checking barrier,
 * title and title information in that order.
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

public final class EgaCommonDetailviewTableRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier egaBarrier;

  @NonNull
  public final TextView egaDetailTitle;

  @NonNull
  public final TextView egaDetailTitleInformation;

  private EgaCommonDetailviewTableRowBinding(@NonNull View rootView, @NonNull Barrier egaBarrier,
      @NonNull TextView egaDetailTitle, @NonNull TextView egaDetailTitleInformation) {
    this.rootView = rootView;
    this.egaBarrier = egaBarrier;
    this.egaDetailTitle = egaDetailTitle;
    this.egaDetailTitleInformation = egaDetailTitleInformation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonDetailviewTableRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout's views have no root of their own and are attached directly to parent, so a null
    // parent is rejected here with a short message instead of failing later inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent, so nothing has to be added
    // afterwards.
    inflater.inflate(R.layout.ega_common_detailview_table_row, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaCommonDetailviewTableRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, after a break, it still names the view that was
    // missing.
    missingId: {
      id = R.id.ega_barrier;
      Barrier egaBarrier = ViewBindings.findChildViewById(rootView, id);
      if (egaBarrier == null) {
        break missingId;
      }

      id = R.id.ega_detail_title;
      TextView egaDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailTitle == null) {
        break missingId;
      }

      id = R.id.ega_detail_title_information;
      TextView egaDetailTitleInformation = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailTitleInformation == null) {
        break missingId;
      }

      return new EgaCommonDetailviewTableRowBinding(rootView, egaBarrier, egaDetailTitle,
          egaDetailTitleInformation);
    }
    // Reached only through a break; id holds the resource ID of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
