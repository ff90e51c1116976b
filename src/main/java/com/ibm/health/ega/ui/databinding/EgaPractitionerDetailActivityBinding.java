/*
 * Binds the practitioner detail activity layout, whose root is a HuiActionHeaderViewFrame holding
 * four EgaDetailViewTextRow children for address, email, phone and website. inflate builds the
 * view tree and passes its root to bind. bind casts the root first, then finds the four rows in a
 * fixed order. The first row that is absent stops the search and leads to a NullPointerException
 * naming its ID. The root is stored twice, as rootView and as detailViewFrame, so both fields
 * refer to the same view.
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

public final class EgaPractitionerDetailActivityBinding implements ViewBinding {
  @NonNull
  private final HuiActionHeaderViewFrame rootView;

  /**
   * Same instance as rootView; bind passes one cast view for both constructor arguments.
   */
  @NonNull
  public final HuiActionHeaderViewFrame detailViewFrame;

  @NonNull
  public final EgaDetailViewTextRow egaPractitionerAddress;

  @NonNull
  public final EgaDetailViewTextRow egaPractitionerEmail;

  @NonNull
  public final EgaDetailViewTextRow egaPractitionerPhone;

  @NonNull
  public final EgaDetailViewTextRow egaPractitionerWebsite;

  private EgaPractitionerDetailActivityBinding(@NonNull HuiActionHeaderViewFrame rootView,
      @NonNull HuiActionHeaderViewFrame detailViewFrame,
      @NonNull EgaDetailViewTextRow egaPractitionerAddress,
      @NonNull EgaDetailViewTextRow egaPractitionerEmail,
      @NonNull EgaDetailViewTextRow egaPractitionerPhone,
      @NonNull EgaDetailViewTextRow egaPractitionerWebsite) {
    this.rootView = rootView;
    this.detailViewFrame = detailViewFrame;
    this.egaPractitionerAddress = egaPractitionerAddress;
    this.egaPractitionerEmail = egaPractitionerEmail;
    this.egaPractitionerPhone = egaPractitionerPhone;
    this.egaPractitionerWebsite = egaPractitionerWebsite;
  }

  @Override
  @NonNull
  public HuiActionHeaderViewFrame getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaPractitionerDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaPractitionerDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only lends layout params here; when attachToParent is true, the addView below needs
    // it to be non-null.
    View root = inflater.inflate(R.layout.ega_practitioner_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaPractitionerDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root serves as the frame itself, so this needs no lookup and no break; a root that is
      // not a frame throws ClassCastException before any ID is checked.
      HuiActionHeaderViewFrame detailViewFrame = (HuiActionHeaderViewFrame) rootView;

      // The rows are checked in the order address, email, phone, website; if both address and
      // phone were absent, the message would name the address ID, since that lookup runs first.
      id = R.id.ega_practitioner_address;
      EgaDetailViewTextRow egaPractitionerAddress = ViewBindings.findChildViewById(rootView, id);
      if (egaPractitionerAddress == null) {
        break missingId;
      }

      id = R.id.ega_practitioner_email;
      EgaDetailViewTextRow egaPractitionerEmail = ViewBindings.findChildViewById(rootView, id);
      if (egaPractitionerEmail == null) {
        break missingId;
      }

      id = R.id.ega_practitioner_phone;
      EgaDetailViewTextRow egaPractitionerPhone = ViewBindings.findChildViewById(rootView, id);
      if (egaPractitionerPhone == null) {
        break missingId;
      }

      id = R.id.ega_practitioner_website;
      EgaDetailViewTextRow egaPractitionerWebsite = ViewBindings.findChildViewById(rootView, id);
      if (egaPractitionerWebsite == null) {
        break missingId;
      }

      // The cast repeats the one made above for detailViewFrame, so the two fields end up holding
      // the same object.
      return new EgaPractitionerDetailActivityBinding((HuiActionHeaderViewFrame) rootView,
          detailViewFrame, egaPractitionerAddress, egaPractitionerEmail, egaPractitionerPhone,
          egaPractitionerWebsite);
    }
    // Reached only through a break, with id holding the lookup that failed; the name comes from
    // the root's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
