/*
 * Binds the protractor screen's layout to typed fields: inflate builds the view tree and hands its
 * root to bind, which finds three buttons, the photo view, the protractor view and the camera
 * surface by id. All six views and the root are stored once in the private constructor and stay
 * fixed. When any required id is absent, bind throws with the first missing view's resource name
 * instead of returning a binding.
 */
package com.norvinor.rule.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.norvinor.rule.R;
import com.norvinor.rule.view.ProtractorView;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding for {@code activity_protractor.xml}, written by hand in the shape Android's generator gives. */
public final class ActivityProtractorBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnCapture;

  @NonNull
  public final Button btnFlash;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final ProtractorView protractorView;

  @NonNull
  public final SurfaceView surfaceView;

  private ActivityProtractorBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnBack,
      @NonNull Button btnCapture,
      @NonNull Button btnFlash,
      @NonNull ImageView photoView,
      @NonNull ProtractorView protractorView,
      @NonNull SurfaceView surfaceView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCapture = btnCapture;
    this.btnFlash = btnFlash;
    this.photoView = photoView;
    this.protractorView = protractorView;
    this.surfaceView = surfaceView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProtractorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProtractorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so inflating never adds the view; parent only supplies layout
    // params, and the addView below needs parent non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_protractor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProtractorBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it on the view that failed; the six
    // lookups run in order, and none after the failure runs.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_capture;
      Button btnCapture = rootView.findViewById(id);
      if (btnCapture == null) {
        break missingId;
      }

      id = R.id.btn_flash;
      Button btnFlash = rootView.findViewById(id);
      if (btnFlash == null) {
        break missingId;
      }

      id = R.id.photo_view;
      ImageView photoView = rootView.findViewById(id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.protractor_view;
      ProtractorView protractorView = rootView.findViewById(id);
      if (protractorView == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      // Casting the root to FrameLayout throws ClassCastException if the layout's root is some
      // other type.
      return new ActivityProtractorBinding((FrameLayout) rootView, btnBack, btnCapture, btnFlash, photoView, protractorView, surfaceView);
    }
    // The exception message is the prefix joined to the full resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
