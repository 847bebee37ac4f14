/*
 * Binds the distance-measuring screen's layout to typed fields: inflate builds the view tree from
 * the layout, and bind turns its root into a binding by finding five required views by id. The
 * fields are final and set only in the private constructor, so callers reach the button, overlay,
 * surface and two text views without repeating lookups. A layout missing any of the five ids
 * yields an exception, never a binding with gaps.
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
import com.norvinor.rule.activity.ARMeasureOverlay;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding for {@code activity_ar_measure.xml}, written by hand in the shape Android's generator gives. */
public final class ActivityArMeasureBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final ARMeasureOverlay overlay;

  @NonNull
  public final SurfaceView surfaceView;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvInstruction;

  private ActivityArMeasureBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnReset,
      @NonNull ARMeasureOverlay overlay,
      @NonNull SurfaceView surfaceView,
      @NonNull TextView tvDistance,
      @NonNull TextView tvInstruction) {
    this.rootView = rootView;
    this.btnReset = btnReset;
    this.overlay = overlay;
    this.surfaceView = surfaceView;
    this.tvDistance = tvDistance;
    this.tvInstruction = tvInstruction;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArMeasureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArMeasureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the root pick up layout params from the
    // container without being added; adding is left to the next step, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_ar_measure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArMeasureBinding bind(@NonNull View rootView) {
    int id;
    // A missing view breaks out of this labeled block with id still set to that view's id; nothing
    // after the failed lookup runs.
    missingId: {
      id = R.id.btn_reset;
      Button btnReset = rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.overlay;
      ARMeasureOverlay overlay = rootView.findViewById(id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.surface_view;
      SurfaceView surfaceView = rootView.findViewById(id);
      if (surfaceView == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = rootView.findViewById(id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_instruction;
      TextView tvInstruction = rootView.findViewById(id);
      if (tvInstruction == null) {
        break missingId;
      }

      return new ActivityArMeasureBinding((FrameLayout) rootView, btnReset, overlay, surfaceView, tvDistance, tvInstruction);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
