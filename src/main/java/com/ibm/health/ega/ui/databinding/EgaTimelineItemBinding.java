/*
 * Binds the timeline item layout, whose root is a TimelineItemView holding an included card plus
 * delete, edit and reminder image views. inflate builds the tree from R.layout.ega_timeline_item,
 * may attach it, and calls bind. bind finds the card view and wraps it with
 * EgaTimelineItemCardBinding.bind, then finds the three image views. The first view missing by id
 * ends the search with a NullPointerException naming that view.
 */
package com.ibm.health.ega.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ega.ui.R;
import com.ibm.health.ega.ui.timeline.view.TimelineItemView;

public final class EgaTimelineItemBinding implements ViewBinding {
  @NonNull
  private final TimelineItemView rootView;

  /**
   * Exposed as a nested binding rather than a View, so the card's own views are reached through
   * it.
   */
  @NonNull
  public final EgaTimelineItemCardBinding egaTimelineItemCard;

  @NonNull
  public final AppCompatImageView imageViewDelete;

  @NonNull
  public final AppCompatImageView imageViewEdit;

  @NonNull
  public final AppCompatImageView imageViewReminder;

  private EgaTimelineItemBinding(@NonNull TimelineItemView rootView,
      @NonNull EgaTimelineItemCardBinding egaTimelineItemCard,
      @NonNull AppCompatImageView imageViewDelete, @NonNull AppCompatImageView imageViewEdit,
      @NonNull AppCompatImageView imageViewReminder) {
    this.rootView = rootView;
    this.egaTimelineItemCard = egaTimelineItemCard;
    this.imageViewDelete = imageViewDelete;
    this.imageViewEdit = imageViewEdit;
    this.imageViewReminder = imageViewReminder;
  }

  @Override
  @NonNull
  public TimelineItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaTimelineItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EgaTimelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attach is forced to false so bind receives the
    // layout root.
    View root = inflater.inflate(R.layout.ega_timeline_item, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EgaTimelineItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id of the failed lookup.
    int id;
    missingId: {
      id = R.id.ega_timeline_item_card;
      // Found as a plain View because only its binding is kept; the null check must come first,
      // since the card's bind takes a non-null view.
      View egaTimelineItemCard = ViewBindings.findChildViewById(rootView, id);
      if (egaTimelineItemCard == null) {
        break missingId;
      }
      // The card is bound before the image views are looked up, so its binding is built even when
      // a later image view turns out to be missing.
      EgaTimelineItemCardBinding binding_egaTimelineItemCard = EgaTimelineItemCardBinding.bind(egaTimelineItemCard);

      // If, for example, image_view_edit is missing, the delete lookup has succeeded, id ends as
      // R.id.image_view_edit, and reminder is never checked.
      id = R.id.image_view_delete;
      AppCompatImageView imageViewDelete = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDelete == null) {
        break missingId;
      }

      id = R.id.image_view_edit;
      AppCompatImageView imageViewEdit = ViewBindings.findChildViewById(rootView, id);
      if (imageViewEdit == null) {
        break missingId;
      }

      id = R.id.image_view_reminder;
      AppCompatImageView imageViewReminder = ViewBindings.findChildViewById(rootView, id);
      if (imageViewReminder == null) {
        break missingId;
      }

      // The root must be a TimelineItemView; any other type throws ClassCastException.
      return new EgaTimelineItemBinding((TimelineItemView) rootView, binding_egaTimelineItemCard,
          imageViewDelete, imageViewEdit, imageViewReminder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
