/*
 * Binds the info screen's three text views, main layout and nested menu binding to typed fields.
 * The inflate overloads inflate the info layout and pass it to bind, which resolves each child by
 * ID, builds a MenuBinding from the included menu view, and throws a NullPointerException naming
 * the first missing view. rootView and infoBorderLayout are both the root LinearLayout.
 */
package com.melritra.quizlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.melritra.quizlib.R;

public final class InfoBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final MaterialTextView infoAboutActivityTextView;

  @NonNull public final LinearLayout infoBorderLayout;

  @NonNull public final MaterialTextView infoGameActivityTextView;

  @NonNull public final RelativeLayout infoMainLayout;

  /**
   * A nested binding over the included menu view, not a View.
   */
  @NonNull public final MenuBinding infoMenuLayout;

  @NonNull public final MaterialTextView infoSettingsActivityTextView;

  private InfoBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView infoAboutActivityTextView, @NonNull LinearLayout infoBorderLayout,
      @NonNull MaterialTextView infoGameActivityTextView, @NonNull RelativeLayout infoMainLayout,
      @NonNull MenuBinding infoMenuLayout,
      @NonNull MaterialTextView infoSettingsActivityTextView) {
    this.rootView = rootView;
    this.infoAboutActivityTextView = infoAboutActivityTextView;
    this.infoBorderLayout = infoBorderLayout;
    this.infoGameActivityTextView = infoGameActivityTextView;
    this.infoMainLayout = infoMainLayout;
    this.infoMenuLayout = infoMenuLayout;
    this.infoSettingsActivityTextView = infoSettingsActivityTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false so the root, not parent, is returned; parent only lends layout
    // parameters, and a non-null parent is required when attachToParent is true.
    View root = inflater.inflate(R.layout.info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InfoBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup id is updated, so a break leaves it naming the first missing view; the
    // about text view is checked first and the settings text view last.
    missingId: {
      id = R.id.info_about_activity_text_view;
      MaterialTextView infoAboutActivityTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoAboutActivityTextView == null) {
        break missingId;
      }

      // The root is the border layout; this cast runs after the about text view is found, so a
      // non-LinearLayout root fails with ClassCastException only if that view exists.
      LinearLayout infoBorderLayout = (LinearLayout) rootView;

      id = R.id.info_game_activity_text_view;
      MaterialTextView infoGameActivityTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoGameActivityTextView == null) {
        break missingId;
      }

      id = R.id.info_main_layout;
      RelativeLayout infoMainLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoMainLayout == null) {
        break missingId;
      }

      id = R.id.info_menu_layout;
      // Kept as a plain View and handed to MenuBinding.bind, whose result is stored instead of the
      // view.
      View infoMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoMenuLayout == null) {
        break missingId;
      }
      MenuBinding binding_infoMenuLayout = MenuBinding.bind(infoMenuLayout);

      id = R.id.info_settings_activity_text_view;
      MaterialTextView infoSettingsActivityTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (infoSettingsActivityTextView == null) {
        break missingId;
      }

      return new InfoBinding((LinearLayout) rootView, infoAboutActivityTextView, infoBorderLayout,
          infoGameActivityTextView, infoMainLayout, binding_infoMenuLayout,
          infoSettingsActivityTextView);
    }
    // Converts the ID held at the break into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
