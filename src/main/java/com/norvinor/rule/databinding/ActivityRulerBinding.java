/*
 * Binds the ruler screen's layout to typed fields: inflate builds the view tree and passes its
 * root to bind, which finds eight required views by id: the back, minus and plus buttons, the two
 * rulers, their two labels and the calibration text. Each field is final and set once in the
 * private constructor, so a binding always refers to one tree. Any absent id makes bind throw,
 * naming the first one missing in lookup order.
 */
package com.norvinor.rule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.norvinor.rule.R;
import com.norvinor.rule.view.RulerView;
import java.lang.NullPointerException;
import java.lang.String;

/** View binding for {@code activity_ruler.xml}, written by hand in the shape Android's generator gives. */
public final class ActivityRulerBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnMinus;

  @NonNull
  public final Button btnPlus;

  @NonNull
  public final TextView horizontalLabel;

  @NonNull
  public final RulerView horizontalRuler;

  @NonNull
  public final TextView tvCalibration;

  @NonNull
  public final TextView verticalLabel;

  @NonNull
  public final RulerView verticalRuler;

  private ActivityRulerBinding(@NonNull FrameLayout rootView,
      @NonNull Button btnBack,
      @NonNull Button btnMinus,
      @NonNull Button btnPlus,
      @NonNull TextView horizontalLabel,
      @NonNull RulerView horizontalRuler,
      @NonNull TextView tvCalibration,
      @NonNull TextView verticalLabel,
      @NonNull RulerView verticalRuler) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnMinus = btnMinus;
    this.btnPlus = btnPlus;
    this.horizontalLabel = horizontalLabel;
    this.horizontalRuler = horizontalRuler;
    this.tvCalibration = tvCalibration;
    this.verticalLabel = verticalLabel;
    this.verticalRuler = verticalRuler;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRulerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRulerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the inflated root itself, which is what bind
    // needs; attaching happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_ruler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRulerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for all eight lookups: the first null breaks out with id
    // still naming that view, so the later ones are skipped and the throw below reports it.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_minus;
      Button btnMinus = rootView.findViewById(id);
      if (btnMinus == null) {
        break missingId;
      }

      id = R.id.btn_plus;
      Button btnPlus = rootView.findViewById(id);
      if (btnPlus == null) {
        break missingId;
      }

      id = R.id.horizontal_label;
      TextView horizontalLabel = rootView.findViewById(id);
      if (horizontalLabel == null) {
        break missingId;
      }

      id = R.id.horizontal_ruler;
      RulerView horizontalRuler = rootView.findViewById(id);
      if (horizontalRuler == null) {
        break missingId;
      }

      id = R.id.tv_calibration;
      TextView tvCalibration = rootView.findViewById(id);
      if (tvCalibration == null) {
        break missingId;
      }

      id = R.id.vertical_label;
      TextView verticalLabel = rootView.findViewById(id);
      if (verticalLabel == null) {
        break missingId;
      }

      id = R.id.vertical_ruler;
      RulerView verticalRuler = rootView.findViewById(id);
      if (verticalRuler == null) {
        break missingId;
      }

      // All eight views were found; the root cast throws ClassCastException if the layout root is
      // not a FrameLayout.
      return new ActivityRulerBinding((FrameLayout) rootView, btnBack, btnMinus, btnPlus, horizontalLabel, horizontalRuler, tvCalibration, verticalLabel, verticalRuler);
    }
    // The message uses the full resource name of id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
