/*
 * Binds the flashlight screen's layout to typed fields: inflate builds the view tree, and bind
 * finds the two buttons and the icon by id under the root. The binding holds the root and those
 * three views for its whole life. If any one is absent, bind throws with that view's resource
 * name.
 */
package com.norvinor.rule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.norvinor.rule.R;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding for {@code activity_flashlight.xml}, written by hand in the shape Android's generator gives. */
public final class ActivityFlashlightBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final ImageView flashIcon;

  @NonNull
  public final Button secondButton;

  private ActivityFlashlightBinding(@NonNull LinearLayout rootView,
      @NonNull Button firstButton,
      @NonNull ImageView flashIcon,
      @NonNull Button secondButton) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.flashIcon = flashIcon;
    this.secondButton = secondButton;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashlightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlashlightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to parent only after inflating, so with attachToParent true a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_flashlight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlashlightBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first null, whose id is left in id for the
    // message below.
    missingId: {
      id = R.id.first_button;
      Button firstButton = rootView.findViewById(id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.flash_icon;
      ImageView flashIcon = rootView.findViewById(id);
      if (flashIcon == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = rootView.findViewById(id);
      if (secondButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout here, matching the type getRoot returns; any other root
      // throws ClassCastException.
      return new ActivityFlashlightBinding((LinearLayout) rootView, firstButton, flashIcon, secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
