/*
 * Binds the game screen's three answer buttons, two lifeline buttons, main layout and two text
 * views to typed fields. Both inflate overloads end in bind, which looks up each required child by
 * ID in a fixed order and throws a NullPointerException naming the first one that is missing. The
 * root view doubles as the border layout, so rootView and gameBorderLayout hold one object.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.melritra.quizlib.R;

public final class GameBinding implements ViewBinding {
  /**
   * Same object as gameBorderLayout; returned by getRoot.
   */
  @NonNull private final LinearLayout rootView;

  @NonNull public final MaterialButton gameAlt1Button;

  @NonNull public final MaterialButton gameAlt2Button;

  @NonNull public final MaterialButton gameAlt3Button;

  @NonNull public final LinearLayout gameBorderLayout;

  @NonNull public final MaterialButton gameLifeline1Button;

  @NonNull public final MaterialButton gameLifeline2Button;

  @NonNull public final RelativeLayout gameMainLayout;

  @NonNull public final MaterialTextView gameTextLevelTextView;

  @NonNull public final MaterialTextView gameTextTextView;

  private GameBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton gameAlt1Button,
      @NonNull MaterialButton gameAlt2Button, @NonNull MaterialButton gameAlt3Button,
      @NonNull LinearLayout gameBorderLayout, @NonNull MaterialButton gameLifeline1Button,
      @NonNull MaterialButton gameLifeline2Button, @NonNull RelativeLayout gameMainLayout,
      @NonNull MaterialTextView gameTextLevelTextView, @NonNull MaterialTextView gameTextTextView) {
    this.rootView = rootView;
    this.gameAlt1Button = gameAlt1Button;
    this.gameAlt2Button = gameAlt2Button;
    this.gameAlt3Button = gameAlt3Button;
    this.gameBorderLayout = gameBorderLayout;
    this.gameLifeline1Button = gameLifeline1Button;
    this.gameLifeline2Button = gameLifeline2Button;
    this.gameMainLayout = gameMainLayout;
    this.gameTextLevelTextView = gameTextLevelTextView;
    this.gameTextTextView = gameTextTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given a container's layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with false returns the layout root rather than parent, while parent still supplies
    // layout parameters; addView then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so after a break it holds the ID of the first missing view in
    // this order: the three answer buttons, then the lifelines, the main layout and the two text
    // views.
    missingId: {
      id = R.id.game_alt1_button;
      MaterialButton gameAlt1Button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (gameAlt1Button == null) {
        break missingId;
      }

      id = R.id.game_alt2_button;
      MaterialButton gameAlt2Button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (gameAlt2Button == null) {
        break missingId;
      }

      id = R.id.game_alt3_button;
      MaterialButton gameAlt3Button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (gameAlt3Button == null) {
        break missingId;
      }

      // The border layout is the root itself, cast only after the three answer buttons are found,
      // so a non-LinearLayout root with a missing answer button reports the button rather than a
      // ClassCastException.
      LinearLayout gameBorderLayout = (LinearLayout) rootView;

      id = R.id.game_lifeline1_button;
      MaterialButton gameLifeline1Button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (gameLifeline1Button == null) {
        break missingId;
      }

      id = R.id.game_lifeline2_button;
      MaterialButton gameLifeline2Button = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (gameLifeline2Button == null) {
        break missingId;
      }

      id = R.id.game_main_layout;
      RelativeLayout gameMainLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (gameMainLayout == null) {
        break missingId;
      }

      id = R.id.game_text_level_text_view;
      MaterialTextView gameTextLevelTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (gameTextLevelTextView == null) {
        break missingId;
      }

      id = R.id.game_text_text_view;
      MaterialTextView gameTextTextView = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
      if (gameTextTextView == null) {
        break missingId;
      }

      // The root is cast again for the rootView field, giving the same object as gameBorderLayout.
      return new GameBinding((LinearLayout) rootView, gameAlt1Button, gameAlt2Button, gameAlt3Button,
          gameBorderLayout, gameLifeline1Button, gameLifeline2Button, gameMainLayout,
          gameTextLevelTextView, gameTextTextView);
    }
    // getResourceName turns the numeric ID into a package:type/name string for the message; an ID
    // with no resource would throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
