/*
 * Binds the views of a confirmation component: an icon, a bullet list container, two
 * title-and-subtitle pairs and a text view, with the title typed as HuiSectionHeadline. inflate
 * adds the layout's children to a caller's parent and binds that parent. bind treats eight views
 * as required and two as optional. A missing required view ends the lookups with an exception
 * naming its ID, while a missing optional view just leaves its field null.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ibm.health.ui.HuiSectionHeadline;
import com.ibm.health.ui.R;

public final class EgaCommonComponentConfirmBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout egaConfirmBulletListContainer;

  @NonNull
  public final AppCompatImageView egaConfirmIcon;

  @NonNull
  public final TextView egaConfirmPopupSubtitle;

  @NonNull
  public final TextView egaConfirmPopupTitle;

  /**
   * May be null because bind does not require this container, so callers must check before use.
   */
  @Nullable
  public final LinearLayout egaConfirmPopupTitleSubtitleContainer;

  /**
   * May be null for the same reason; bind stores whatever the lookup returned.
   */
  @Nullable
  public final Space egaConfirmSpace;

  @NonNull
  public final TextView egaConfirmSubtitle;

  @NonNull
  public final TextView egaConfirmText;

  /**
   * Typed as HuiSectionHeadline, so a view of any other class under this ID fails the cast in bind
   * with a ClassCastException.
   */
  @NonNull
  public final HuiSectionHeadline egaConfirmTitle;

  @NonNull
  public final LinearLayout egaConfirmTitleSubtitleContainer;

  private EgaCommonComponentConfirmBinding(@NonNull View rootView,
      @NonNull LinearLayout egaConfirmBulletListContainer,
      @NonNull AppCompatImageView egaConfirmIcon, @NonNull TextView egaConfirmPopupSubtitle,
      @NonNull TextView egaConfirmPopupTitle,
      @Nullable LinearLayout egaConfirmPopupTitleSubtitleContainer, @Nullable Space egaConfirmSpace,
      @NonNull TextView egaConfirmSubtitle, @NonNull TextView egaConfirmText,
      @NonNull HuiSectionHeadline egaConfirmTitle,
      @NonNull LinearLayout egaConfirmTitleSubtitleContainer) {
    this.rootView = rootView;
    this.egaConfirmBulletListContainer = egaConfirmBulletListContainer;
    this.egaConfirmIcon = egaConfirmIcon;
    this.egaConfirmPopupSubtitle = egaConfirmPopupSubtitle;
    this.egaConfirmPopupTitle = egaConfirmPopupTitle;
    this.egaConfirmPopupTitleSubtitleContainer = egaConfirmPopupTitleSubtitleContainer;
    this.egaConfirmSpace = egaConfirmSpace;
    this.egaConfirmSubtitle = egaConfirmSubtitle;
    this.egaConfirmText = egaConfirmText;
    this.egaConfirmTitle = egaConfirmTitle;
    this.egaConfirmTitleSubtitleContainer = egaConfirmTitleSubtitleContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static EgaCommonComponentConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Inflating with parent as root attaches the children there, so bind(parent) finds them as
    // descendants of parent.
    inflater.inflate(R.layout.ega_common_component_confirm, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaCommonComponentConfirmBinding bind(@NonNull View rootView) {
    int id;
    // Every required lookup assigns id first, so breaking out leaves id on the missing view for
    // the message below.
    missingId: {
      id = R.id.ega_confirm_bullet_list_container;
      LinearLayout egaConfirmBulletListContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaConfirmBulletListContainer == null) {
        break missingId;
      }

      id = R.id.ega_confirm_icon;
      AppCompatImageView egaConfirmIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaConfirmIcon == null) {
        break missingId;
      }

      id = R.id.ega_confirm_popup_subtitle;
      TextView egaConfirmPopupSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (egaConfirmPopupSubtitle == null) {
        break missingId;
      }

      id = R.id.ega_confirm_popup_title;
      TextView egaConfirmPopupTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaConfirmPopupTitle == null) {
        break missingId;
      }

      // Optional views; these may be null.
      LinearLayout egaConfirmPopupTitleSubtitleContainer = ViewBindings.findChildViewById(rootView,
          R.id.ega_confirm_popup_title_subtitle_container);

      // Neither optional lookup sets id or breaks, so a null here never throws. id is reassigned
      // before the next required check, which keeps the error message pointing at the right view.
      Space egaConfirmSpace = ViewBindings.findChildViewById(rootView, R.id.ega_confirm_space);

      id = R.id.ega_confirm_subtitle;
      TextView egaConfirmSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (egaConfirmSubtitle == null) {
        break missingId;
      }

      id = R.id.ega_confirm_text;
      TextView egaConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (egaConfirmText == null) {
        break missingId;
      }

      id = R.id.ega_confirm_title;
      HuiSectionHeadline egaConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaConfirmTitle == null) {
        break missingId;
      }

      id = R.id.ega_confirm_title_subtitle_container;
      LinearLayout egaConfirmTitleSubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaConfirmTitleSubtitleContainer == null) {
        break missingId;
      }

      // Reached only after all eight required lookups returned non-null; the two optional
      // references are passed on as found, possibly null.
      return new EgaCommonComponentConfirmBinding(rootView, egaConfirmBulletListContainer,
          egaConfirmIcon, egaConfirmPopupSubtitle, egaConfirmPopupTitle,
          egaConfirmPopupTitleSubtitleContainer, egaConfirmSpace, egaConfirmSubtitle,
          egaConfirmText, egaConfirmTitle, egaConfirmTitleSubtitleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
