/*
 * Binds the area-measuring screen's layout to typed fields: inflate builds the view tree and
 * passes its root to bind, which looks up five required views by id and stores them with the root.
 * Every field is set once in the private constructor, so a binding stays tied to the one tree it
 * came from. If any of the five ids is absent, bind throws instead of returning a partial binding.
 */
package com.norvinor.rule.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.norvinor.rule.R;
import com.norvinor.rule.activity.ARMeasureAreaOverlay;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding for {@code activity_ar_measure_area.xml}, written by hand in the shape Android's generator gives. */
public final class ActivityArMeasureAreaBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final ARMeasureAreaOverlay overlay;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvArea;

  @NonNull
  public final TextView tvInstruction;

  private ActivityArMeasureAreaBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnReset,
      @NonNull ARMeasureAreaOverlay overlay,
      @NonNull SurfaceView surfaceView,
      @NonNull TextView tvArea,
      @NonNull TextView tvInstruction) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.overlay = overlay;
    this.surfaceView = surfaceView;
    this.tvArea = tvArea;
    this.tvInstruction = tvInstruction;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArMeasureAreaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArMeasureAreaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false and the view is added by hand below, while parent still lets the
    // inflater give the root its layout params; with attachToParent true, a null parent makes
    // addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_ar_measure_area, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArMeasureAreaBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so breaking out leaves id holding the first view not
    // found, and the views after it are never searched.
    missingId: {
      id = R.id.btn_reset;
      Button btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.overlay;
      ARMeasureAreaOverlay overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_area;
      TextView tvArea = rootView.findViewById(id);
      if (tvArea == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = rootView.findViewById(id);
      if (tvInstruction == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root element is not a FrameLayout.
      return new ActivityArMeasureAreaBinding((FrameLayout) rootView, btnReset, overlay, surfaceView, tvArea, tvInstruction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
