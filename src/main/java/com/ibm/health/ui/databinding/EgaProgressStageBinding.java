/*
 * Binds the seven views of the ega_progress_stage layout, which is inflated straight into a parent
 * the caller supplies rather than into a root of its own. inflate therefore requires a parent,
 * attaches the layout's views to it and binds the parent itself. As a result getRoot returns that
 * parent, and the lookups search its descendants. bind finds a card, a guideline, an icon, a
 * progress bar and three text views, and throws a NullPointerException naming the first one it
 * cannot find.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

public final class EgaProgressStageBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the views were inflated into, not a
   * view this layout declares.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView egaProgressStageCardView;

  @NonNull
  public final Guideline egaProgressStageGuideline;

  @NonNull
  public final ImageView egaProgressStageIcon;

  @NonNull
  public final ProgressBar egaProgressStageProgressBar;

  @NonNull
  public final TextView egaProgressStageProgressLabel;

  @NonNull
  public final TextView egaProgressStageSubtitle;

  @NonNull
  public final TextView egaProgressStageTitle;

  private EgaProgressStageBinding(@NonNull View rootView,
      @NonNull CardView egaProgressStageCardView, @NonNull Guideline egaProgressStageGuideline,
      @NonNull ImageView egaProgressStageIcon,
      @NonNull ProgressBar egaProgressStageProgressBar,
      @NonNull TextView egaProgressStageProgressLabel, @NonNull TextView egaProgressStageSubtitle,
      @NonNull TextView egaProgressStageTitle) {
    this.rootView = rootView;
    this.egaProgressStageCardView = egaProgressStageCardView;
    this.egaProgressStageGuideline = egaProgressStageGuideline;
    this.egaProgressStageIcon = egaProgressStageIcon;
    this.egaProgressStageProgressBar = egaProgressStageProgressBar;
    this.egaProgressStageProgressLabel = egaProgressStageProgressLabel;
    this.egaProgressStageSubtitle = egaProgressStageSubtitle;
    this.egaProgressStageTitle = egaProgressStageTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate offered here. With no parent there is nothing to inflate into, so the parent
   * is mandatory and checked explicitly.
   */
  @NonNull
  public static EgaProgressStageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the layout's views to parent, so bind then finds them by
    // searching parent.
    inflater.inflate(R.layout.ega_progress_stage, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaProgressStageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error below can name the missing view.
    int id;
    // findChildViewById searches the children of rootView, so bind works on any ViewGroup that
    // already holds these views, not only one filled by inflate above. Lookups stop at the first
    // missing id.
    missingId: {
      id = R.id.ega_progress_stage_card_view;
      CardView egaProgressStageCardView = ViewBindings.findChildViewById(rootView, id);
      if (egaProgressStageCardView == null) {
        break missingId;
      }

      id = R.id.ega_progress_stage_guideline;
      Guideline egaProgressStageGuideline = ViewBindings.findChildViewById(rootView, id);
      if (egaProgressStageGuideline == null) {
        break missingId;
      }

      id = R.id.ega_progress_stage_icon;
      ImageView egaProgressStageIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaProgressStageIcon == null) {
        break missingId;
      }

      id = R.id.ega_progress_stage_progress_bar;
      ProgressBar egaProgressStageProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (egaProgressStageProgressBar == null) {
        break missingId;
      }

      id = R.id.ega_progress_stage_progress_label;
      TextView egaProgressStageProgressLabel = ViewBindings.findChildViewById(rootView, id);
      if (egaProgressStageProgressLabel == null) {
        break missingId;
      }

      id = R.id.ega_progress_stage_subtitle;
      TextView egaProgressStageSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (egaProgressStageSubtitle == null) {
        break missingId;
      }

      id = R.id.ega_progress_stage_title;
      TextView egaProgressStageTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaProgressStageTitle == null) {
        break missingId;
      }

      // rootView is passed uncast, so any View type is accepted as the root once all seven lookups
      // succeed.
      return new EgaProgressStageBinding(rootView, egaProgressStageCardView,
          egaProgressStageGuideline, egaProgressStageIcon, egaProgressStageProgressBar,
          egaProgressStageProgressLabel, egaProgressStageSubtitle, egaProgressStageTitle);
    }
    // For example, a parent holding everything but the subtitle breaks out with id set to
    // R.id.ega_progress_stage_subtitle, and the title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
