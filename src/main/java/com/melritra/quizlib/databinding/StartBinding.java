/*
 * Binds the start screen layout: a LinearLayout root, also exposed as startBorderLayout, a main
 * RelativeLayout, and an embedded menu wrapped in a MenuBinding. inflate builds the tree from
 * R.layout.start and calls bind. bind throws at the first missing view, so all fields of a
 * returned binding are non-null.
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

import com.melritra.quizlib.R;

public final class StartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout startBorderLayout;

  @NonNull
  public final RelativeLayout startMainLayout;

  @NonNull
  public final MenuBinding startMenuLayout;

  private StartBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout startBorderLayout,
      @NonNull RelativeLayout startMainLayout, @NonNull MenuBinding startMenuLayout) {
    this.rootView = rootView;
    this.startBorderLayout = startBorderLayout;
    this.startMainLayout = startMainLayout;
    this.startMenuLayout = startMenuLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that root is the layout root itself, with the parent used only for
    // layout params.
    View root = inflater.inflate(R.layout.start, parent, false);
    // The parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // The border layout is the root itself, so this field and getRoot() return the same object.
      LinearLayout startBorderLayout = (LinearLayout) rootView;

      id = R.id.start_main_layout;
      RelativeLayout startMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (startMainLayout == null) {
        break missingId;
      }

      id = R.id.start_menu_layout;
      View startMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (startMenuLayout == null) {
        break missingId;
      }
      // A button missing inside the menu makes MenuBinding.bind throw with that button's name
      // rather than start_menu_layout.
      MenuBinding binding_startMenuLayout = MenuBinding.bind(startMenuLayout);

      return new StartBinding((LinearLayout) rootView, startBorderLayout, startMainLayout,
          binding_startMenuLayout);
    }
    // For example, if start_main_layout is missing, id still holds it and the menu was never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
