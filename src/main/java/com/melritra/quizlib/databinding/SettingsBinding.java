/*
 * Binds the settings layout: a LinearLayout root that also serves as settingsBorderLayout, plus a
 * language header and radio group, a main RelativeLayout, sign-out and vibrate cards with a
 * checkbox, and an embedded menu bound through MenuBinding. inflate builds the tree from
 * R.layout.settings and delegates to bind. bind checks each required view in a fixed order and
 * throws a NullPointerException at the first one missing, so a returned binding has every field
 * non-null. The nested menu is validated within that same pass.
 */
package com.melritra.quizlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;
import com.melritra.quizlib.R;

public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object as rootView, because bind casts the root itself instead of looking up a child.
   */
  @NonNull
  public final LinearLayout settingsBorderLayout;

  @NonNull
  public final MaterialTextView settingsLanguageHeaderTextView;

  @NonNull
  public final RadioGroup settingsLanguageRadioGroup;

  @NonNull
  public final RelativeLayout settingsMainLayout;

  /**
   * Holds a full MenuBinding rather than a view, so the menu's buttons are reached through it, as
   * in settingsMenuLayout.menuPlayButton.
   */
  @NonNull
  public final MenuBinding settingsMenuLayout;

  @NonNull
  public final MaterialCardView settingsSignOutCard;

  @NonNull
  public final MaterialCardView settingsVibrateCard;

  @NonNull
  public final MaterialCheckBox settingsVibrateCheckbox;

  private SettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout settingsBorderLayout,
      @NonNull MaterialTextView settingsLanguageHeaderTextView,
      @NonNull RadioGroup settingsLanguageRadioGroup, @NonNull RelativeLayout settingsMainLayout,
      @NonNull MenuBinding settingsMenuLayout, @NonNull MaterialCardView settingsSignOutCard,
      @NonNull MaterialCardView settingsVibrateCard,
      @NonNull MaterialCheckBox settingsVibrateCheckbox) {
    this.rootView = rootView;
    this.settingsBorderLayout = settingsBorderLayout;
    this.settingsLanguageHeaderTextView = settingsLanguageHeaderTextView;
    this.settingsLanguageRadioGroup = settingsLanguageRadioGroup;
    this.settingsMainLayout = settingsMainLayout;
    this.settingsMenuLayout = settingsMenuLayout;
    this.settingsSignOutCard = settingsSignOutCard;
    this.settingsVibrateCard = settingsVibrateCard;
    this.settingsVibrateCheckbox = settingsVibrateCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's own root and not the parent; the parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.settings, parent, false);
    // The parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a LinearLayout fails here with
      // ClassCastException before any missing-view check.
      LinearLayout settingsBorderLayout = (LinearLayout) rootView;

      id = R.id.settings_language_header_text_view;
      MaterialTextView settingsLanguageHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguageHeaderTextView == null) {
        break missingId;
      }

      id = R.id.settings_language_radio_group;
      RadioGroup settingsLanguageRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (settingsLanguageRadioGroup == null) {
        break missingId;
      }

      id = R.id.settings_main_layout;
      RelativeLayout settingsMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsMainLayout == null) {
        break missingId;
      }

      id = R.id.settings_menu_layout;
      // Fetched as a plain View because MenuBinding.bind checks the included layout's type and
      // children.
      View settingsMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsMenuLayout == null) {
        break missingId;
      }
      // If the menu lacks one of its buttons, MenuBinding.bind throws its own NullPointerException
      // naming that button. The sign-out and vibrate views below are then never checked, and this
      // method's own error is never reached. The menu root must also be a LinearLayout.
      MenuBinding binding_settingsMenuLayout = MenuBinding.bind(settingsMenuLayout);

      id = R.id.settings_sign_out_card;
      MaterialCardView settingsSignOutCard = ViewBindings.findChildViewById(rootView, id);
      if (settingsSignOutCard == null) {
        break missingId;
      }

      id = R.id.settings_vibrate_card;
      MaterialCardView settingsVibrateCard = ViewBindings.findChildViewById(rootView, id);
      if (settingsVibrateCard == null) {
        break missingId;
      }

      id = R.id.settings_vibrate_checkbox;
      MaterialCheckBox settingsVibrateCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (settingsVibrateCheckbox == null) {
        break missingId;
      }

      return new SettingsBinding((LinearLayout) rootView, settingsBorderLayout,
          settingsLanguageHeaderTextView, settingsLanguageRadioGroup, settingsMainLayout,
          binding_settingsMenuLayout, settingsSignOutCard, settingsVibrateCard,
          settingsVibrateCheckbox);
    }
    // id holds the last id assigned; for example, if both cards were found but the vibrate
    // checkbox is missing, the message names settings_vibrate_checkbox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
