/*
 * Wraps the inflated menu layout, whose root must be a LinearLayout, and holds the six buttons
 * found inside it as final fields for typed access. Both inflate overloads build the view tree
 * from R.layout.menu and hand it to bind. The settings and start bindings also call bind directly
 * on a menu already inside their own layouts. The constructor is reached only after every lookup
 * succeeds, so a returned binding never has a null button.
 */
package com.melritra.quizlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.melritra.quizlib.R;

public final class MenuBinding implements ViewBinding {
  /**
   * The same view that was passed to bind, returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton menuBoardButton;

  @NonNull
  public final MaterialButton menuEasyButton;

  @NonNull
  public final MaterialButton menuHardButton;

  @NonNull
  public final MaterialButton menuInfoButton;

  @NonNull
  public final MaterialButton menuPlayButton;

  @NonNull
  public final MaterialButton menuSettingsButton;

  private MenuBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton menuBoardButton,
      @NonNull MaterialButton menuEasyButton, @NonNull MaterialButton menuHardButton,
      @NonNull MaterialButton menuInfoButton, @NonNull MaterialButton menuPlayButton,
      @NonNull MaterialButton menuSettingsButton) {
    this.rootView = rootView;
    this.menuBoardButton = menuBoardButton;
    this.menuEasyButton = menuEasyButton;
    this.menuHardButton = menuHardButton;
    this.menuInfoButton = menuInfoButton;
    this.menuPlayButton = menuPlayButton;
    this.menuSettingsButton = menuSettingsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached, so the
    // caller must add getRoot() to a view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout is always inflated unattached, because inflating with attach set to true returns
    // the parent rather than the layout's own root, which bind needs; a given parent only supplies
    // layout params here.
    View root = inflater.inflate(R.layout.menu, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // Each lookup assigns id before searching, so after any break, id names the view that was not
    // found; the label and the String local below share a name but live in separate Java
    // namespaces.
    missingId: {
      id = R.id.menu_board_button;
      // The generic result is assigned to MaterialButton, so a view of another type under this id
      // throws ClassCastException here rather than yielding null.
      MaterialButton menuBoardButton = ViewBindings.findChildViewById(rootView, id);
      if (menuBoardButton == null) {
        break missingId;
      }

      id = R.id.menu_easy_button;
      MaterialButton menuEasyButton = ViewBindings.findChildViewById(rootView, id);
      if (menuEasyButton == null) {
        break missingId;
      }

      id = R.id.menu_hard_button;
      MaterialButton menuHardButton = ViewBindings.findChildViewById(rootView, id);
      if (menuHardButton == null) {
        break missingId;
      }

      id = R.id.menu_info_button;
      MaterialButton menuInfoButton = ViewBindings.findChildViewById(rootView, id);
      if (menuInfoButton == null) {
        break missingId;
      }

      id = R.id.menu_play_button;
      MaterialButton menuPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (menuPlayButton == null) {
        break missingId;
      }

      id = R.id.menu_settings_button;
      MaterialButton menuSettingsButton = ViewBindings.findChildViewById(rootView, id);
      if (menuSettingsButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, and it runs only
      // after all six lookups have succeeded.
      return new MenuBinding((LinearLayout) rootView, menuBoardButton, menuEasyButton,
          menuHardButton, menuInfoButton, menuPlayButton, menuSettingsButton);
    }
    // For example, if menu_hard_button is missing, board and easy were already found and id still
    // holds R.id.menu_hard_button, so the message ends with that full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
