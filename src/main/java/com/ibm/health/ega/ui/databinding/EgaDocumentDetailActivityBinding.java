/*
 * Binds the document detail screen. inflate creates the layout tree and passes its root to bind,
 * which looks up fourteen child views by id in a fixed order. Only when every one is found does
 * bind build an instance that exposes them as final fields. The first absent view stops the
 * lookups and raises a NullPointerException naming that view's id, so no half-filled binding is
 * returned. getRoot gives back the root ConstraintLayout for use as the screen's content view.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ui.HuiActionCard;
import com.ibm.health.ui.HuiActionHeaderViewFrame;
import com.ibm.health.ui.HuiAppCompatButtonLink;
import com.ibm.health.ui.HuiAttachment;
import com.ibm.health.ui.HuiMedicalCase;
import com.ibm.health.ui.detailview.row.EgaDetailViewTextRow;

/**
 * Instances come only from bind, through inflate or directly. The private constructor means each
 * public field has passed a null check before an object exists.
 */
public final class EgaDocumentDetailActivityBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HuiActionCard egaDocumentActionCard;

  @NonNull
  public final HuiAttachment egaDocumentDetailAttachment;

  @NonNull
  public final EgaDetailViewTextRow egaDocumentDetailDate;

  @NonNull
  public final EgaDetailViewTextRow egaDocumentDetailDocType;

  /**
   * A ConstraintLayout inside the root, looked up by id, and a separate view from rootView itself.
   */
  @NonNull
  public final ConstraintLayout egaDocumentDetailInfo;

  @NonNull
  public final EgaDetailViewTextRow egaDocumentDetailMedicalId;

  @NonNull
  public final EgaDetailViewTextRow egaDocumentDetailNote;

  @NonNull
  public final EgaDetailViewTextRow egaDocumentDetailSource;

  @NonNull
  public final HuiAppCompatButtonLink egaInfoBlockButton;

  @NonNull
  public final ImageView egaInfoBlockIcon;

  @NonNull
  public final TextView egaInfoBlockText;

  /**
   * Held only as a view. This class places no fragment in the container.
   */
  @NonNull
  public final FragmentContainerView egaLoadingFragmentDocumentDetail;

  @NonNull
  public final HuiMedicalCase egaMedicalCaseContainer;

  @NonNull
  public final HuiActionHeaderViewFrame frameView;

  /**
   * The argument order must match the call at the end of bind, because several parameters share
   * the type EgaDetailViewTextRow. Swapping two of them would compile but wire the wrong rows to
   * fields.
   */
  private EgaDocumentDetailActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull HuiActionCard egaDocumentActionCard,
      @NonNull HuiAttachment egaDocumentDetailAttachment,
      @NonNull EgaDetailViewTextRow egaDocumentDetailDate,
      @NonNull EgaDetailViewTextRow egaDocumentDetailDocType,
      @NonNull ConstraintLayout egaDocumentDetailInfo,
      @NonNull EgaDetailViewTextRow egaDocumentDetailMedicalId,
      @NonNull EgaDetailViewTextRow egaDocumentDetailNote,
      @NonNull EgaDetailViewTextRow egaDocumentDetailSource,
      @NonNull HuiAppCompatButtonLink egaInfoBlockButton, @NonNull ImageView egaInfoBlockIcon,
      @NonNull TextView egaInfoBlockText,
      @NonNull FragmentContainerView egaLoadingFragmentDocumentDetail,
      @NonNull HuiMedicalCase egaMedicalCaseContainer,
      @NonNull HuiActionHeaderViewFrame frameView) {
    this.rootView = rootView;
    this.egaDocumentActionCard = egaDocumentActionCard;
    this.egaDocumentDetailAttachment = egaDocumentDetailAttachment;
    this.egaDocumentDetailDate = egaDocumentDetailDate;
    this.egaDocumentDetailDocType = egaDocumentDetailDocType;
    this.egaDocumentDetailInfo = egaDocumentDetailInfo;
    this.egaDocumentDetailMedicalId = egaDocumentDetailMedicalId;
    this.egaDocumentDetailNote = egaDocumentDetailNote;
    this.egaDocumentDetailSource = egaDocumentDetailSource;
    this.egaInfoBlockButton = egaInfoBlockButton;
    this.egaInfoBlockIcon = egaInfoBlockIcon;
    this.egaInfoBlockText = egaInfoBlockText;
    this.egaLoadingFragmentDocumentDetail = egaLoadingFragmentDocumentDetail;
    this.egaMedicalCaseContainer = egaMedicalCaseContainer;
    this.frameView = frameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attach. The root's layout params then
   * come from the layout alone, not from a parent.
   */
  @NonNull
  public static EgaDocumentDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaDocumentDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false returns the layout root rather than the
    // parent, which is what bind expects.
    View root = inflater.inflate(R.layout.ega_document_detail_activity, parent, false);
    // The inflater never attaches here; this is the one place the root joins a parent, and it
    // needs parent non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaDocumentDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups run in field order. Each sets id first, so a null result breaks out with id
    // still naming that view. For example, if only the note row is absent, the first six lookups
    // pass and the break leaves id at R.id.ega_document_detail_note.
    missingId: {
      id = R.id.ega_document_action_card;
      HuiActionCard egaDocumentActionCard = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentActionCard == null) {
        break missingId;
      }

      id = R.id.ega_document_detail_attachment;
      HuiAttachment egaDocumentDetailAttachment = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentDetailAttachment == null) {
        break missingId;
      }

      id = R.id.ega_document_detail_date;
      EgaDetailViewTextRow egaDocumentDetailDate = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentDetailDate == null) {
        break missingId;
      }

      id = R.id.ega_document_detail_doc_type;
      EgaDetailViewTextRow egaDocumentDetailDocType = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentDetailDocType == null) {
        break missingId;
      }

      id = R.id.ega_document_detail_info;
      ConstraintLayout egaDocumentDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentDetailInfo == null) {
        break missingId;
      }

      id = R.id.ega_document_detail_medical_id;
      EgaDetailViewTextRow egaDocumentDetailMedicalId = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentDetailMedicalId == null) {
        break missingId;
      }

      id = R.id.ega_document_detail_note;
      EgaDetailViewTextRow egaDocumentDetailNote = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentDetailNote == null) {
        break missingId;
      }

      id = R.id.ega_document_detail_source;
      EgaDetailViewTextRow egaDocumentDetailSource = ViewBindings.findChildViewById(rootView, id);
      if (egaDocumentDetailSource == null) {
        break missingId;
      }

      id = R.id.ega_info_block_button;
      HuiAppCompatButtonLink egaInfoBlockButton = ViewBindings.findChildViewById(rootView, id);
      if (egaInfoBlockButton == null) {
        break missingId;
      }

      id = R.id.ega_info_block_icon;
      ImageView egaInfoBlockIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaInfoBlockIcon == null) {
        break missingId;
      }

      id = R.id.ega_info_block_text;
      TextView egaInfoBlockText = ViewBindings.findChildViewById(rootView, id);
      if (egaInfoBlockText == null) {
        break missingId;
      }

      id = R.id.ega_loading_fragment_document_detail;
      FragmentContainerView egaLoadingFragmentDocumentDetail = ViewBindings.findChildViewById(rootView, id);
      if (egaLoadingFragmentDocumentDetail == null) {
        break missingId;
      }

      id = R.id.ega_medical_case_container;
      HuiMedicalCase egaMedicalCaseContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaMedicalCaseContainer == null) {
        break missingId;
      }

      // The last lookup. Passing it is the only way to reach the return below.
      id = R.id.frameView;
      HuiActionHeaderViewFrame frameView = ViewBindings.findChildViewById(rootView, id);
      if (frameView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new EgaDocumentDetailActivityBinding((ConstraintLayout) rootView,
          egaDocumentActionCard, egaDocumentDetailAttachment, egaDocumentDetailDate,
          egaDocumentDetailDocType, egaDocumentDetailInfo, egaDocumentDetailMedicalId,
          egaDocumentDetailNote, egaDocumentDetailSource, egaInfoBlockButton, egaInfoBlockIcon,
          egaInfoBlockText, egaLoadingFragmentDocumentDetail, egaMedicalCaseContainer, frameView);
    }
    // Reached only by a break. The resource name of the missing id is appended to the fixed
    // message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
