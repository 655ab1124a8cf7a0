/*
 * Binds the end screen's views to typed fields so callers reach them without repeated lookups.
 * Both inflate overloads funnel into bind, which resolves each required child by ID, wraps the
 * included menu view in a MenuBinding, and throws a NullPointerException naming the first view it
 * cannot find.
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

import com.google.android.gms.common.SignInButton;
import com.google.android.material.textview.MaterialTextView;
import com.melritra.quizlib.R;

public final class EndBinding implements ViewBinding {
  /**
   * Holds the same LinearLayout as endBorderLayout, since bind passes the root for both; getRoot
   * returns it.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final LinearLayout endBorderLayout;

  @NonNull public final RelativeLayout endMainLayout;

  @NonNull public final MaterialTextView endMaxNumOfPointsTextView;

  /**
   * A nested binding, not a View, built by MenuBinding.bind from the view found under
   * end_menu_layout.
   */
  @NonNull public final MenuBinding endMenuLayout;

  @NonNull public final MaterialTextView endResultTextView;

  @NonNull public final SignInButton endSignInButton;

  private EndBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout endBorderLayout,
      @NonNull RelativeLayout endMainLayout,
      @NonNull MaterialTextView endMaxNumOfPointsTextView,
      @NonNull MenuBinding endMenuLayout,
      @NonNull MaterialTextView endResultTextView,
      @NonNull SignInButton endSignInButton) {
    this.rootView = rootView;
    this.endBorderLayout = endBorderLayout;
    this.endMainLayout = endMainLayout;
    this.endMaxNumOfPointsTextView = endMaxNumOfPointsTextView;
    this.endMenuLayout = endMenuLayout;
    this.endResultTextView = endResultTextView;
    this.endSignInButton = endSignInButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EndBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EndBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than parent, while parent still
    // lends layout parameters; attaching is done by addView, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.end, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EndBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so breaking out of this labeled block
    // leaves id naming the first missing view, which the code below turns into a readable resource
    // name.
    missingId: {
      // The root itself is the border layout; a root that is not a LinearLayout fails here with
      // ClassCastException before any ID is checked.
      LinearLayout endBorderLayout = (LinearLayout) rootView;

      id = R.id.end_main_layout;
      RelativeLayout endMainLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (endMainLayout == null) {
        break missingId;
      }

      id = R.id.end_max_num_of_points_text_view;
      MaterialTextView endMaxNumOfPointsTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (endMaxNumOfPointsTextView == null) {
        break missingId;
      }

      id = R.id.end_menu_layout;
      View endMenuLayout = ViewBindings.findChildViewById(rootView, id);
      if (endMenuLayout == null) {
        break missingId;
      }
      MenuBinding binding_endMenuLayout = MenuBinding.bind(endMenuLayout);

      id = R.id.end_result_text_view;
      MaterialTextView endResultTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (endResultTextView == null) {
        break missingId;
      }

      id = R.id.end_sign_in_button;
      SignInButton endSignInButton = (SignInButton) ViewBindings.findChildViewById(rootView, id);
      if (endSignInButton == null) {
        break missingId;
      }

      return new EndBinding(endBorderLayout, endBorderLayout, endMainLayout, endMaxNumOfPointsTextView, binding_endMenuLayout, endResultTextView, endSignInButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
