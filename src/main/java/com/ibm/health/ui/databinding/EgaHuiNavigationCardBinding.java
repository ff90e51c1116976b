/*
 * Gives typed access to the seventeen views of the navigation card layout: arrow, icon, title, two
 * bottom texts, a bottom space, a divider, an entries container and three numbered entry
 * containers, labels and values. inflate adds the layout to the caller's parent and then hands
 * that parent to bind. bind finds every view by id under the root it is given, so it can also be
 * called on any view that already holds this layout. bind either returns a binding with all
 * seventeen references set or throws, so a binding is never partly filled.
 */
package com.ibm.health.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.ibm.health.ui.HuiSectionHeadline3;
import com.ibm.health.ui.R;

public final class EgaHuiNavigationCardBinding implements ViewBinding {
  /**
   * Holds whatever view bind received. After inflate this is the caller's parent, not a view
   * created from the layout, so getRoot returns that parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView egaNavigationCardArrow;

  @NonNull
  public final Space egaNavigationCardBottomSpace;

  @NonNull
  public final MaterialTextView egaNavigationCardBottomText1;

  @NonNull
  public final MaterialTextView egaNavigationCardBottomText2;

  /**
   * Found by id like every other field here; the binding itself records nothing about which views
   * sit inside this container.
   */
  @NonNull
  public final LinearLayout egaNavigationCardEntriesContainer;

  @NonNull
  public final LinearLayout egaNavigationCardEntryContainer1;

  @NonNull
  public final LinearLayout egaNavigationCardEntryContainer2;

  @NonNull
  public final LinearLayout egaNavigationCardEntryContainer3;

  /**
   * Declared as plain View, so only View methods such as setVisibility can be used on it without a
   * cast.
   */
  @NonNull
  public final View egaNavigationCardEntryDivider;

  @NonNull
  public final MaterialTextView egaNavigationCardEntryLabel1;

  @NonNull
  public final MaterialTextView egaNavigationCardEntryLabel2;

  @NonNull
  public final MaterialTextView egaNavigationCardEntryLabel3;

  @NonNull
  public final MaterialTextView egaNavigationCardEntryValue1;

  @NonNull
  public final MaterialTextView egaNavigationCardEntryValue2;

  @NonNull
  public final MaterialTextView egaNavigationCardEntryValue3;

  @NonNull
  public final ImageView egaNavigationCardIcon;

  /**
   * Typed as the project's HuiSectionHeadline3 class, so the view carrying this id must be of that
   * class or a subclass.
   */
  @NonNull
  public final HuiSectionHeadline3 egaNavigationCardTitle;

  /**
   * Private, so bind is the only way to create an instance, and it passes only views it has
   * already checked for null.
   */
  private EgaHuiNavigationCardBinding(@NonNull View rootView,
      @NonNull ImageView egaNavigationCardArrow, @NonNull Space egaNavigationCardBottomSpace,
      @NonNull MaterialTextView egaNavigationCardBottomText1,
      @NonNull MaterialTextView egaNavigationCardBottomText2,
      @NonNull LinearLayout egaNavigationCardEntriesContainer,
      @NonNull LinearLayout egaNavigationCardEntryContainer1,
      @NonNull LinearLayout egaNavigationCardEntryContainer2,
      @NonNull LinearLayout egaNavigationCardEntryContainer3,
      @NonNull View egaNavigationCardEntryDivider,
      @NonNull MaterialTextView egaNavigationCardEntryLabel1,
      @NonNull MaterialTextView egaNavigationCardEntryLabel2,
      @NonNull MaterialTextView egaNavigationCardEntryLabel3,
      @NonNull MaterialTextView egaNavigationCardEntryValue1,
      @NonNull MaterialTextView egaNavigationCardEntryValue2,
      @NonNull MaterialTextView egaNavigationCardEntryValue3,
      @NonNull ImageView egaNavigationCardIcon, @NonNull HuiSectionHeadline3 egaNavigationCardTitle) {
    this.rootView = rootView;
    this.egaNavigationCardArrow = egaNavigationCardArrow;
    this.egaNavigationCardBottomSpace = egaNavigationCardBottomSpace;
    this.egaNavigationCardBottomText1 = egaNavigationCardBottomText1;
    this.egaNavigationCardBottomText2 = egaNavigationCardBottomText2;
    this.egaNavigationCardEntriesContainer = egaNavigationCardEntriesContainer;
    this.egaNavigationCardEntryContainer1 = egaNavigationCardEntryContainer1;
    this.egaNavigationCardEntryContainer2 = egaNavigationCardEntryContainer2;
    this.egaNavigationCardEntryContainer3 = egaNavigationCardEntryContainer3;
    this.egaNavigationCardEntryDivider = egaNavigationCardEntryDivider;
    this.egaNavigationCardEntryLabel1 = egaNavigationCardEntryLabel1;
    this.egaNavigationCardEntryLabel2 = egaNavigationCardEntryLabel2;
    this.egaNavigationCardEntryLabel3 = egaNavigationCardEntryLabel3;
    this.egaNavigationCardEntryValue1 = egaNavigationCardEntryValue1;
    this.egaNavigationCardEntryValue2 = egaNavigationCardEntryValue2;
    this.egaNavigationCardEntryValue3 = egaNavigationCardEntryValue3;
    this.egaNavigationCardIcon = egaNavigationCardIcon;
    this.egaNavigationCardTitle = egaNavigationCardTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent, because the layout's views are added directly into it and later
   * looked up there.
   */
  @NonNull
  public static EgaHuiNavigationCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at runtime, so this test turns a null parent into an NPE with the
    // message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the inflated views to parent. Its
    // return value is ignored because bind searches parent itself.
    inflater.inflate(R.layout.ega_hui_navigation_card, parent);
    return bind(parent);
  }

  @NonNull
  public static EgaHuiNavigationCardBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A failed lookup breaks out of this labeled block and skips the return below. Control then
    // reaches the throw with id still holding the resource that could not be found.
    missingId: {
      // The order of lookups decides which id is reported when several are missing. For example,
      // if both the bottom space and the icon are absent, the arrow is found first, the
      // bottom-space lookup then fails, and that is the id named in the error.
      id = R.id.ega_navigation_card_arrow;
      // The lookup's result type comes from the variable it is assigned to. A view that has this
      // id but the wrong class fails with ClassCastException on this line, not with the NPE below.
      ImageView egaNavigationCardArrow = ViewBindings.findChildViewById(rootView, id);
      if (egaNavigationCardArrow == null) {
        break missingId;
      }

      id = R.id.ega_navigation_card_bottom_space;
      Space egaNavigationCardBottomSpace = ViewBindings.findChildViewById(rootView, id);
      if (egaNavigationCardBottomSpace == null) {
        break missingId;
      }

      id = R.id.ega_navigation_card_bottom_text_1;
      MaterialTextView egaNavigationCardBottomText1 = ViewBindings.findChildViewById(rootView, id);
      if (egaNavigationCardBottomText1 == null) {
        break missingId;
      }

      id = R.id.ega_navigation_card_bottom_text_2;
      MaterialTextView egaNavigationCardBottomText2 = ViewBindings.findChildViewById(rootView, id);
      if (egaNavigationCardBottomText2 == null) {
        break missingId;
      }

      id = R.id.ega_navigation_card_entries_container;
      LinearLayout egaNavigationCardEntriesContainer = ViewBindings.findChildViewById(rootView, id);
      if (egaNavigationCardEntriesContainer == null) {
        break missingId;
      }

      id = R.id.ega_navigation_card_entry_container_1;
      LinearLayout egaNavigationCardEntryContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (egaNavigationCardEntryContainer1 == null) {
        break missingId;
      }

      id = R.id.ega_navigation_card_entry_container_2;
      LinearLayout egaNavigationCardEntryContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (egaNavigationCardEntryContainer2 == null) {
        break missingId;
      }

      id = R.id.ega_navigation_card_entry_container_3;
      LinearLayout egaNavigationCardEntryContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (egaNavigationCardEntryContainer3 == null) {
        break missingId;
      }

      id = R.id.ega_navigation_card_entry_divider;
      View egaNavigationCardEntryDivider = ViewBindings.findChildViewById(rootView, id);
      if (egaNavigationCardEntryDivider == null) {
        break missingId;
      }

      id = R.id.ega_navigation_card_entry_label_1;
      MaterialTextView egaNavigationCardEntryLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (egaNavigationCardEntryLabel1 == null) {
        break missingId;
      }

      id = R.id.ega_navigation_card_entry_label_2;
      MaterialTextView egaNavigationCardEntryLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (egaNavigationCardEntryLabel2 == null) {
        break missingId;
      }

      id = R.id.ega_navigation_card_entry_label_3;
      MaterialTextView egaNavigationCardEntryLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (egaNavigationCardEntryLabel3 == null) {
        break missingId;
      }

      id = R.id.ega_navigation_card_entry_value_1;
      MaterialTextView egaNavigationCardEntryValue1 = ViewBindings.findChildViewById(rootView, id);
      if (egaNavigationCardEntryValue1 == null) {
        break missingId;
      }

      id = R.id.ega_navigation_card_entry_value_2;
      MaterialTextView egaNavigationCardEntryValue2 = ViewBindings.findChildViewById(rootView, id);
      if (egaNavigationCardEntryValue2 == null) {
        break missingId;
      }

      id = R.id.ega_navigation_card_entry_value_3;
      MaterialTextView egaNavigationCardEntryValue3 = ViewBindings.findChildViewById(rootView, id);
      if (egaNavigationCardEntryValue3 == null) {
        break missingId;
      }

      id = R.id.ega_navigation_card_icon;
      ImageView egaNavigationCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (egaNavigationCardIcon == null) {
        break missingId;
      }

      id = R.id.ega_navigation_card_title;
      HuiSectionHeadline3 egaNavigationCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (egaNavigationCardTitle == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups have returned non-null views.
      return new EgaHuiNavigationCardBinding(rootView, egaNavigationCardArrow,
          egaNavigationCardBottomSpace, egaNavigationCardBottomText1, egaNavigationCardBottomText2,
          egaNavigationCardEntriesContainer, egaNavigationCardEntryContainer1,
          egaNavigationCardEntryContainer2, egaNavigationCardEntryContainer3,
          egaNavigationCardEntryDivider, egaNavigationCardEntryLabel1, egaNavigationCardEntryLabel2,
          egaNavigationCardEntryLabel3, egaNavigationCardEntryValue1, egaNavigationCardEntryValue2,
          egaNavigationCardEntryValue3, egaNavigationCardIcon, egaNavigationCardTitle);
    }
    // The name has the form package:id/entry, for example package:id/ega_navigation_card_icon,
    // which is easier to read in a crash log than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException, the same type inflate uses for a null
    // parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
