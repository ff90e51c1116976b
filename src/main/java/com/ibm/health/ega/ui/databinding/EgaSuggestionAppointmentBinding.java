/*
 * Binds the appointment-suggestion item layout, whose root is a SuggestionItemView, to its button
 * row, icons, title, two subtitles and accept and decline image views. inflate builds the tree
 * from R.layout.ega_suggestion_appointment, may add it to a parent, and calls bind. bind resolves
 * the eight views by id in the order the fields are declared. The first lookup that returns null
 * ends the search and becomes a NullPointerException naming that id; otherwise all views go to the
 * private constructor, so every public field is set and non-null.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ega.ui.timeline.view.SuggestionItemView;

public final class EgaSuggestionAppointmentBinding implements ViewBinding {
  @NonNull
  private final SuggestionItemView rootView;

  @NonNull
  public final LinearLayout egaSuggestionItemButtons;

  @NonNull
  public final AppCompatImageView egaSuggestionItemIcon;

  @NonNull
  public final TextView egaSuggestionItemSubtitle1;

  @NonNull
  public final TextView egaSuggestionItemSubtitle2;

  @NonNull
  public final TextView egaSuggestionItemTitle;

  @NonNull
  public final AppCompatImageView egaSuggestionItemTypeIcon;

  @NonNull
  public final AppCompatImageView imageViewAccept;

  @NonNull
  public final AppCompatImageView imageViewDecline;

  private EgaSuggestionAppointmentBinding(@NonNull SuggestionItemView rootView,
      @NonNull LinearLayout egaSuggestionItemButtons,
      @NonNull AppCompatImageView egaSuggestionItemIcon,
      @NonNull TextView egaSuggestionItemSubtitle1, @NonNull TextView egaSuggestionItemSubtitle2,
      @NonNull TextView egaSuggestionItemTitle, @NonNull AppCompatImageView egaSuggestionItemTypeIcon,
      @NonNull AppCompatImageView imageViewAccept, @NonNull AppCompatImageView imageViewDecline) {
    this.rootView = rootView;
    this.egaSuggestionItemButtons = egaSuggestionItemButtons;
    this.egaSuggestionItemIcon = egaSuggestionItemIcon;
    this.egaSuggestionItemSubtitle1 = egaSuggestionItemSubtitle1;
    this.egaSuggestionItemSubtitle2 = egaSuggestionItemSubtitle2;
    this.egaSuggestionItemTitle = egaSuggestionItemTitle;
    this.egaSuggestionItemTypeIcon = egaSuggestionItemTypeIcon;
    this.imageViewAccept = imageViewAccept;
    this.imageViewDecline = imageViewDecline;
  }

  @Override
  @NonNull
  public SuggestionItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaSuggestionAppointmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters built by a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaSuggestionAppointmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attach is forced to false so the layout root,
    // not the parent, comes back.
    View root = inflater.inflate(R.layout.ega_suggestion_appointment, parent, false);
    // This path needs a non-null parent; attachToParent true with null throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a failure leaves the view already added to the parent.
    return bind(root);
  }

  @NonNull
  public static EgaSuggestionAppointmentBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the failed lookup.
    int id;
    // Each lookup sets id before searching, so when a break fires, id names that view. For
    // example, if subtitle_2 is missing, id is R.id.ega_suggestion_item_subtitle_2 and the title,
    // type icon, accept and decline lookups are skipped.
    missingId: {
      id = R.id.ega_suggestion_item_buttons;
      LinearLayout egaSuggestionItemButtons = ViewBindings.findChildViewById(rootView, id);
      if (egaSuggestionItemButtons == null) {
        break missingId;
      }

      id = R.id.ega_suggestion_item_icon;
      AppCompatImageView egaSuggestionItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaSuggestionItemIcon == null) {
        break missingId;
      }

      id = R.id.ega_suggestion_item_subtitle_1;
      TextView egaSuggestionItemSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (egaSuggestionItemSubtitle1 == null) {
        break missingId;
      }

      id = R.id.ega_suggestion_item_subtitle_2;
      TextView egaSuggestionItemSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (egaSuggestionItemSubtitle2 == null) {
        break missingId;
      }

      id = R.id.ega_suggestion_item_title;
      TextView egaSuggestionItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaSuggestionItemTitle == null) {
        break missingId;
      }

      id = R.id.ega_suggestion_item_type_icon;
      AppCompatImageView egaSuggestionItemTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaSuggestionItemTypeIcon == null) {
        break missingId;
      }

      // Accept and decline are looked up last, so a layout that lacks both reports only
      // image_view_accept.
      id = R.id.image_view_accept;
      AppCompatImageView imageViewAccept = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAccept == null) {
        break missingId;
      }

      id = R.id.image_view_decline;
      AppCompatImageView imageViewDecline = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDecline == null) {
        break missingId;
      }

      // The cast requires the layout root to be a SuggestionItemView; another root type throws
      // ClassCastException here, after all eight views were found.
      return new EgaSuggestionAppointmentBinding((SuggestionItemView) rootView,
          egaSuggestionItemButtons, egaSuggestionItemIcon, egaSuggestionItemSubtitle1,
          egaSuggestionItemSubtitle2, egaSuggestionItemTitle, egaSuggestionItemTypeIcon,
          imageViewAccept, imageViewDecline);
    }
    // The int id is turned into its package:type/entry resource name so the message shows which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
