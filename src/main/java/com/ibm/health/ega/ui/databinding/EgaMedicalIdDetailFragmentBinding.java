/*
 * Binds the medical ID detail screen: a LinearLayout root plus seventeen children. These include
 * an action header frame, an action card, an empty-list view, a content container, six detail text
 * rows, attachment and recycler views with their section titles, and an included error panel.
 * Either inflate overload builds the tree from the detail fragment layout and passes the root to
 * bind. bind finds every child in a fixed order and throws on the first one that is missing. The
 * error panel is not stored as a bare view: bind wraps it in its own EgaTimelineErrorBinding
 * before constructing this object.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiActionCard;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiAttachment;
import com.ibm.health.ui.HuiEmptyList;
import com.ibm.health.ui.HuiRecyclerView;
import com.ibm.health.ui.HuiSectionTitle;
import com.ibm.health.ui.databinding.EgaTimelineErrorBinding;
import com.ibm.health.ui.detailview.row.EgaDetailViewTextRow;

public final class EgaMedicalIdDetailFragmentBinding implements ViewBinding {
  /**
   * The root handed to bind, cast there to LinearLayout; exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final HuiActionCard egaMedicalIdActionCard;

  @NonNull
  public final LinearLayout egaMedicalIdContentViews;

  /**
   * All six detail rows share the type EgaDetailViewTextRow and differ only in the id bound to
   * them; adding another row needs a field, a constructor parameter and a matching lookup in bind.
   */
  @NonNull
  public final EgaDetailViewTextRow egaMedicalIdDetailAdditionalInformation;

  @NonNull
  public final EgaDetailViewTextRow egaMedicalIdDetailAllergies;

  @NonNull
  public final EgaDetailViewTextRow egaMedicalIdDetailBloodType;

  @NonNull
  public final EgaDetailViewTextRow egaMedicalIdDetailChroincDisease;

  @NonNull
  public final EgaDetailViewTextRow egaMedicalIdDetailName;

  @NonNull
  public final EgaDetailViewTextRow egaMedicalIdDetailRemarks;

  @NonNull
  public final LinearLayout egaMedicalIdDetailsContainer;

  @NonNull
  public final HuiSectionTitle egaMedicalIdDetailsTitle;

  @NonNull
  public final HuiAttachment egaMedicalIdDocumentList;

  @NonNull
  public final HuiSectionTitle egaMedicalIdDocumentListTitle;

  @NonNull
  public final HuiRecyclerView egaMedicalIdEmergencyContactFragmentRecycler;

  @NonNull
  public final HuiSectionTitle egaMedicalIdEmergencyContactTitle;

  @NonNull
  public final HuiEmptyList egaMedicalIdEmptyView;

  @NonNull
  public final HuiActionHeaderViewFrame egaMedicalIdViewContainer;

  /**
   * Unlike every other field this holds a binding object for the included error layout rather than
   * a view, so callers reach the panel's children through it.
   */
  @NonNull
  public final EgaTimelineErrorBinding egaTimelineError;

  /**
   * Private; only bind calls it, after all seventeen lookups have returned non-null.
   */
  private EgaMedicalIdDetailFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull HuiActionCard egaMedicalIdActionCard,
      @NonNull LinearLayout egaMedicalIdContentViews,
      @NonNull EgaDetailViewTextRow egaMedicalIdDetailAdditionalInformation,
      @NonNull EgaDetailViewTextRow egaMedicalIdDetailAllergies,
      @NonNull EgaDetailViewTextRow egaMedicalIdDetailBloodType,
      @NonNull EgaDetailViewTextRow egaMedicalIdDetailChroincDisease,
      @NonNull EgaDetailViewTextRow egaMedicalIdDetailName,
      @NonNull EgaDetailViewTextRow egaMedicalIdDetailRemarks,
      @NonNull LinearLayout egaMedicalIdDetailsContainer,
      @NonNull HuiSectionTitle egaMedicalIdDetailsTitle,
      @NonNull HuiAttachment egaMedicalIdDocumentList,
      @NonNull HuiSectionTitle egaMedicalIdDocumentListTitle,
      @NonNull HuiRecyclerView egaMedicalIdEmergencyContactFragmentRecycler,
      @NonNull HuiSectionTitle egaMedicalIdEmergencyContactTitle,
      @NonNull HuiEmptyList egaMedicalIdEmptyView,
      @NonNull HuiActionHeaderViewFrame egaMedicalIdViewContainer,
      @NonNull EgaTimelineErrorBinding egaTimelineError) {
    this.rootView = rootView;
    this.egaMedicalIdActionCard = egaMedicalIdActionCard;
    this.egaMedicalIdContentViews = egaMedicalIdContentViews;
    this.egaMedicalIdDetailAdditionalInformation = egaMedicalIdDetailAdditionalInformation;
    this.egaMedicalIdDetailAllergies = egaMedicalIdDetailAllergies;
    this.egaMedicalIdDetailBloodType = egaMedicalIdDetailBloodType;
    this.egaMedicalIdDetailChroincDisease = egaMedicalIdDetailChroincDisease;
    this.egaMedicalIdDetailName = egaMedicalIdDetailName;
    this.egaMedicalIdDetailRemarks = egaMedicalIdDetailRemarks;
    this.egaMedicalIdDetailsContainer = egaMedicalIdDetailsContainer;
    this.egaMedicalIdDetailsTitle = egaMedicalIdDetailsTitle;
    this.egaMedicalIdDocumentList = egaMedicalIdDocumentList;
    this.egaMedicalIdDocumentListTitle = egaMedicalIdDocumentListTitle;
    this.egaMedicalIdEmergencyContactFragmentRecycler = egaMedicalIdEmergencyContactFragmentRecycler;
    this.egaMedicalIdEmergencyContactTitle = egaMedicalIdEmergencyContactTitle;
    this.egaMedicalIdEmptyView = egaMedicalIdEmptyView;
    this.egaMedicalIdViewContainer = egaMedicalIdViewContainer;
    this.egaTimelineError = egaTimelineError;
  }

  /**
   * Returns the same LinearLayout instance each time, narrowing the View type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent the inflated root gets no container layout params and remains detached until
   * the caller adds it.
   */
  @NonNull
  public static EgaMedicalIdDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaMedicalIdDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the layout's own root, which bind casts to
    // LinearLayout; attaching, when requested, happens through the separate addView below.
    View root = inflater.inflate(R.layout.ega_medical_id_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaMedicalIdDetailFragmentBinding bind(@NonNull View rootView) {
    // Tracks the id of the current lookup so the failure message after the block names the first
    // view not found.
    int id;
    // A null from any lookup breaks straight to the code after this block; the return inside is
    // reached only when all seventeen views exist.
    missingId: {
      id = R.id.ega_medical_id_action_card;
      // Order matters for reporting: if the action card and the empty view were both absent, the
      // message would name only the action card, since it is checked first.
      HuiActionCard egaMedicalIdActionCard = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdActionCard == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_content_views;
      LinearLayout egaMedicalIdContentViews = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdContentViews == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_detail_additional_information;
      EgaDetailViewTextRow egaMedicalIdDetailAdditionalInformation = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdDetailAdditionalInformation == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_detail_allergies;
      EgaDetailViewTextRow egaMedicalIdDetailAllergies = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdDetailAllergies == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_detail_blood_type;
      EgaDetailViewTextRow egaMedicalIdDetailBloodType = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdDetailBloodType == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_detail_chroinc_disease;
      EgaDetailViewTextRow egaMedicalIdDetailChroincDisease = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdDetailChroincDisease == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_detail_name;
      EgaDetailViewTextRow egaMedicalIdDetailName = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdDetailName == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_detail_remarks;
      EgaDetailViewTextRow egaMedicalIdDetailRemarks = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdDetailRemarks == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_details_container;
      LinearLayout egaMedicalIdDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdDetailsContainer == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_details_title;
      HuiSectionTitle egaMedicalIdDetailsTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdDetailsTitle == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_document_list;
      HuiAttachment egaMedicalIdDocumentList = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdDocumentList == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_document_list_title;
      HuiSectionTitle egaMedicalIdDocumentListTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdDocumentListTitle == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_emergency_contact_fragment_recycler;
      HuiRecyclerView egaMedicalIdEmergencyContactFragmentRecycler = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdEmergencyContactFragmentRecycler == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_emergency_contact_title;
      HuiSectionTitle egaMedicalIdEmergencyContactTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdEmergencyContactTitle == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_empty_view;
      HuiEmptyList egaMedicalIdEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdEmptyView == null) {
        break missingId;
      }

      id = R.id.ega_medical_id_view_container;
      HuiActionHeaderViewFrame egaMedicalIdViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalIdViewContainer == null) {
        break missingId;
      }

      id = R.id.ega_timeline_error;
      // The included error layout is looked up as a plain View because only its presence is
      // checked here; it is then passed to EgaTimelineErrorBinding.bind for its typed children.
      View egaTimelineError = ViewBindings.findChildViewById(rootView, id);
      if (egaTimelineError == null) {
        break missingId;
      }
      // This nested bind runs outside the break path, so any exception it throws propagates
      // directly and is not reported through the message below.
      EgaTimelineErrorBinding binding_egaTimelineError = EgaTimelineErrorBinding.bind(egaTimelineError);

      // The cast throws ClassCastException unless the view given to bind is a LinearLayout, so
      // bind must receive the root of this detail layout.
      return new EgaMedicalIdDetailFragmentBinding((LinearLayout) rootView,
          egaMedicalIdActionCard, egaMedicalIdContentViews, egaMedicalIdDetailAdditionalInformation,
          egaMedicalIdDetailAllergies, egaMedicalIdDetailBloodType,
          egaMedicalIdDetailChroincDisease, egaMedicalIdDetailName, egaMedicalIdDetailRemarks,
          egaMedicalIdDetailsContainer, egaMedicalIdDetailsTitle, egaMedicalIdDocumentList,
          egaMedicalIdDocumentListTitle, egaMedicalIdEmergencyContactFragmentRecycler,
          egaMedicalIdEmergencyContactTitle, egaMedicalIdEmptyView, egaMedicalIdViewContainer,
          binding_egaTimelineError);
    }
    // Converts the id of the failed lookup into a name of the form package:id/entry, e.g. an entry
    // of ega_medical_id_empty_view when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time with the missing view's name rather than returning a binding with a null
    // field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
