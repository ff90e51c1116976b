/*
 * Binds one document list card: a CardView root holding text views for detail, type or appointment
 * hour, a new marker and two epa-prefixed texts, plus a type icon. inflate builds the card and
 * passes it to bind. bind looks up all six children in order and returns a holder only when every
 * one is found; the first absent child raises a NullPointerException naming it.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;

public final class EgaDocumentItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView egaDocumentListElementDetail;

  @NonNull
  public final TextView egaDocumentTypeOrAppointmentHour;

  @NonNull
  public final TextView egaItemIsNew;

  @NonNull
  public final AppCompatImageView egaItemTypeIcon;

  @NonNull
  public final TextView epaMedicationItemSubtitle;

  @NonNull
  public final TextView epaMedicationItemText;

  /**
   * Private, so bind is the only path. It passes the six views in the same order as the fields.
   */
  private EgaDocumentItemBinding(@NonNull CardView rootView,
      @NonNull TextView egaDocumentListElementDetail,
      @NonNull TextView egaDocumentTypeOrAppointmentHour, @NonNull TextView egaItemIsNew,
      @NonNull AppCompatImageView egaItemTypeIcon, @NonNull TextView epaMedicationItemSubtitle,
      @NonNull TextView epaMedicationItemText) {
    this.rootView = rootView;
    this.egaDocumentListElementDetail = egaDocumentListElementDetail;
    this.egaDocumentTypeOrAppointmentHour = egaDocumentTypeOrAppointmentHour;
    this.egaItemIsNew = egaItemIsNew;
    this.egaItemTypeIcon = egaItemTypeIcon;
    this.epaMedicationItemSubtitle = epaMedicationItemSubtitle;
    this.epaMedicationItemText = epaMedicationItemText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaDocumentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaDocumentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, which suits a list parent that attaches the row
    // itself later. The attach flag stays false.
    View root = inflater.inflate(R.layout.ega_document_item, parent, false);
    // The manual attach needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaDocumentItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching. A null result breaks out of the block with id left
    // at that view's resource id, skipping the rest of the lookups and the return.
    missingId: {
      id = R.id.ega_document_list_element_detail;
      TextView egaDocumentListElementDetail = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentListElementDetail == null) {
        break missingId;
      }

      id = R.id.ega_document_type_or_appointment_hour;
      TextView egaDocumentTypeOrAppointmentHour = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentTypeOrAppointmentHour == null) {
        break missingId;
      }

      id = R.id.ega_item_is_new;
      TextView egaItemIsNew = ViewBindings.findChildViewById(rootView, id);
      if (egaItemIsNew == null) {
        break missingId;
      }

      id = R.id.ega_item_type_icon;
      AppCompatImageView egaItemTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaItemTypeIcon == null) {
        break missingId;
      }

      // The two epa-prefixed ids are checked like the others; a card layout without them fails
      // binding here.
      id = R.id.epa_medication_item_subtitle;
      TextView epaMedicationItemSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (epaMedicationItemSubtitle == null) {
        break missingId;
      }

      id = R.id.epa_medication_item_text;
      TextView epaMedicationItemText = ViewBindings.findChildViewById(rootView, id);
      if (epaMedicationItemText == null) {
        break missingId;
      }

      // All six lookups passed. The root is cast to CardView, which throws if the layout root is
      // another type.
      return new EgaDocumentItemBinding((CardView) rootView, egaDocumentListElementDetail,
          egaDocumentTypeOrAppointmentHour, egaItemIsNew, egaItemTypeIcon,
          epaMedicationItemSubtitle, epaMedicationItemText);
    }
    // The message is the fixed prefix followed by the resource name of the leftover id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
