/*
 * Binds the nine views of a detail-stage card: the card itself, a constraint Group and Guideline,
 * a headline, two subtitles, an add button, a success image and a vertical separator held as a
 * plain View. inflate adds the layout's children to a caller's parent and binds that parent, so
 * getRoot returns the caller's container. bind requires every view and throws on the first ID it
 * cannot find, naming it by resource name.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.R;

public final class EgaCommonComponentDetailStageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CardView egaCardView;

  /**
   * A ConstraintLayout Group has no children of its own; setting its visibility applies the same
   * visibility to each view it references in the layout.
   */
  @NonNull
  public final Group egaDetailStageGroupActionAdd;

  @NonNull
  public final Guideline egaDetailStageGuideline;

  @NonNull
  public final TextView egaDetailStageHeadline;

  /**
   * Unlike the ImageView beside it, an ImageButton is clickable and focusable by default.
   */
  @NonNull
  public final ImageButton egaDetailStageImageAdd;

  @NonNull
  public final ImageView egaDetailStageImageSuccess;

  /**
   * Typed as a plain View, so only View methods such as setVisibility are available without a
   * cast.
   */
  @NonNull
  public final View egaDetailStageImageVerticalSeparator;

  @NonNull
  public final TextView egaDetailStageSubtitle1;

  @NonNull
  public final TextView egaDetailStageSubtitle2;

  private EgaCommonComponentDetailStageBinding(@NonNull View rootView,
      @NonNull CardView egaCardView, @NonNull Group egaDetailStageGroupActionAdd,
      @NonNull Guideline egaDetailStageGuideline, @NonNull TextView egaDetailStageHeadline,
      @NonNull ImageButton egaDetailStageImageAdd, @NonNull ImageView egaDetailStageImageSuccess,
      @NonNull View egaDetailStageImageVerticalSeparator,
      @NonNull TextView egaDetailStageSubtitle1, @NonNull TextView egaDetailStageSubtitle2) {
    this.rootView = rootView;
    this.egaCardView = egaCardView;
    this.egaDetailStageGroupActionAdd = egaDetailStageGroupActionAdd;
    this.egaDetailStageGuideline = egaDetailStageGuideline;
    this.egaDetailStageHeadline = egaDetailStageHeadline;
    this.egaDetailStageImageAdd = egaDetailStageImageAdd;
    this.egaDetailStageImageSuccess = egaDetailStageImageSuccess;
    this.egaDetailStageImageVerticalSeparator = egaDetailStageImageVerticalSeparator;
    this.egaDetailStageSubtitle1 = egaDetailStageSubtitle1;
    this.egaDetailStageSubtitle2 = egaDetailStageSubtitle2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonComponentDetailStageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the layout's children to parent; the returned view is ignored and parent is bound.
    inflater.inflate(R.layout.ega_common_component_detail_stage, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaCommonComponentDetailStageBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that, when a break leaves this block, it still holds the ID
    // that came back null; the remaining lookups are skipped.
    missingId: {
      id = R.id.ega_card_view;
      CardView egaCardView = ViewBindings.findChildViewById(rootView, id);
      if (egaCardView == null) {
        break missingId;
      }

      id = R.id.ega_detail_stage_group_action_add;
      Group egaDetailStageGroupActionAdd = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailStageGroupActionAdd == null) {
        break missingId;
      }

      id = R.id.ega_detail_stage_guideline;
      Guideline egaDetailStageGuideline = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailStageGuideline == null) {
        break missingId;
      }

      id = R.id.ega_detail_stage_headline;
      TextView egaDetailStageHeadline = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailStageHeadline == null) {
        break missingId;
      }

      id = R.id.ega_detail_stage_image_add;
      ImageButton egaDetailStageImageAdd = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailStageImageAdd == null) {
        break missingId;
      }

      id = R.id.ega_detail_stage_image_success;
      ImageView egaDetailStageImageSuccess = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailStageImageSuccess == null) {
        break missingId;
      }

      id = R.id.ega_detail_stage_image_vertical_separator;
      View egaDetailStageImageVerticalSeparator = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailStageImageVerticalSeparator == null) {
        break missingId;
      }

      id = R.id.ega_detail_stage_subtitle1;
      TextView egaDetailStageSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailStageSubtitle1 == null) {
        break missingId;
      }

      id = R.id.ega_detail_stage_subtitle2;
      TextView egaDetailStageSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (egaDetailStageSubtitle2 == null) {
        break missingId;
      }

      // Only reached when all nine lookups succeeded, so every @NonNull field really is non-null.
      return new EgaCommonComponentDetailStageBinding(rootView, egaCardView,
          egaDetailStageGroupActionAdd, egaDetailStageGuideline, egaDetailStageHeadline,
          egaDetailStageImageAdd, egaDetailStageImageSuccess, egaDetailStageImageVerticalSeparator,
          egaDetailStageSubtitle1, egaDetailStageSubtitle2);
    }
    // getResourceName expands the int ID into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
