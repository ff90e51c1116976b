/*
 * Binds the checkup detail screen, a HuiActionHeaderViewFrame root holding four text rows for
 * comment, date, description and interval. inflate creates the tree and passes the root to bind.
 * bind resolves the rows by id in that order, reuses the root as a fifth field, and builds the
 * binding. If any row is absent it throws NullPointerException naming the first missing id.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.detailview.row.EgaDetailViewTextRow;

public final class EgaCheckupDetailActivityBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  @NonNull
  public final EgaDetailViewTextRow egaCheckupDetailComment;

  @NonNull
  public final EgaDetailViewTextRow egaCheckupDetailDate;

  @NonNull
  public final EgaDetailViewTextRow egaCheckupDetailDescription;

  @NonNull
  public final EgaDetailViewTextRow egaCheckupDetailInterval;

  /**
   * Refers to the same object as rootView; bind assigns it by casting the root rather than by
   * lookup.
   */
  @NonNull
  public final HuiActionHeaderViewFrame egaDetailViewFrame;

  /**
   * All four row parameters share one type, so swapping two arguments would compile but bind the
   * wrong row to a field; keep calls in this order.
   */
  private EgaCheckupDetailActivityBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull EgaDetailViewTextRow egaCheckupDetailComment,
      @NonNull EgaDetailViewTextRow egaCheckupDetailDate,
      @NonNull EgaDetailViewTextRow egaCheckupDetailDescription,
      @NonNull EgaDetailViewTextRow egaCheckupDetailInterval,
      @NonNull HuiActionHeaderViewFrame egaDetailViewFrame) {
    this.rootView = rootView;
    this.egaCheckupDetailComment = egaCheckupDetailComment;
    this.egaCheckupDetailDate = egaCheckupDetailDate;
    this.egaCheckupDetailDescription = egaCheckupDetailDescription;
    this.egaCheckupDetailInterval = egaCheckupDetailInterval;
    this.egaDetailViewFrame = egaDetailViewFrame;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCheckupDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaCheckupDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the frame root that bind casts.
    View root = inflater.inflate(R.layout.ega_checkup_detail_activity, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaCheckupDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so on break id names the failed row. For example, with comment
    // and date found but description missing, the message carries the name of
    // R.id.ega_checkup__detail_description.
    missingId: {
      id = R.id.ega_checkup_detail_comment;
      EgaDetailViewTextRow egaCheckupDetailComment = ViewBindings.findChildViewById(rootView, id);
      if (egaCheckupDetailComment == null) {
        break missingId;
      }

      id = R.id.ega_checkup_detail_date;
      EgaDetailViewTextRow egaCheckupDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (egaCheckupDetailDate == null) {
        break missingId;
      }

      id = R.id.ega_checkup__detail_description;
      EgaDetailViewTextRow egaCheckupDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (egaCheckupDetailDescription == null) {
        break missingId;
      }

      id = R.id.ega_checkup_detail_interval;
      EgaDetailViewTextRow egaCheckupDetailInterval = ViewBindings.findChildViewById(rootView, id);
      if (egaCheckupDetailInterval == null) {
        break missingId;
      }

      // The frame is the root itself, so it is cast rather than searched for below the root; id
      // keeps its last value, which is not used on this path.
      HuiActionHeaderViewFrame egaDetailViewFrame = (HuiActionHeaderViewFrame) rootView;

      // Reached only after all four rows were found; the root is cast twice, once for the root and
      // once for the field.
      return new EgaCheckupDetailActivityBinding((HuiActionHeaderViewFrame) rootView,
          egaCheckupDetailComment, egaCheckupDetailDate, egaCheckupDetailDescription,
          egaCheckupDetailInterval, egaDetailViewFrame);
    }
    // Turns the int id from the failed step into a resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
