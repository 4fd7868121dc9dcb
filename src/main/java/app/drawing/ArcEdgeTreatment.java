/*
 * Builds a corner as one straight diagonal cut instead of a curve, its size set by the product of
 * the last two float arguments.
 */
package app.drawing;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

public final class ArcEdgeTreatment extends CornerTreatment {
  @Override
  public final void getCornerPath(ShapePath shapePath, float angle, float length, float sweepAngle) {
    shapePath.reset(0.0F, length * sweepAngle, 180.0F, 90.0F);
    // sin(90°) is 1 and sin(0°) is 0, so a product of 8 draws a line from (0, 8) to (8, 0).
    float cx = (float) (Math.sin(Math.toRadians(90.0F)) * sweepAngle * length);
    float cy = (float) (Math.sin(Math.toRadians(0.0F)) * sweepAngle * length);
    shapePath.lineTo(cx, cy);
  }

  protected ArcEdgeTreatment() {
    super();
  }
}
