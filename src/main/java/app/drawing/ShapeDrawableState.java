/*
 * Holds the shared drawing settings of a shape drawable: the shape model, elevation, colour lists,
 * tint, alpha, scale, shadow offsets, insets and paint style. newDrawable creates drawables from
 * it, and the copy constructor lets a drawable take its own state before changing values. Both
 * constructors set the same defaults first.
 */
package app.drawing;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import app.elevation.ElevationOverlay;

public class ShapeDrawableState extends Drawable.ConstantState {
    public ShapeModel shapeModel;
    public ElevationOverlay elevationOverlay;
    public float elevation;
    public float scaleX;
    public float scaleY;
    /**
     * Opacity from 0 to 255; both constructors start it at 255, fully opaque.
     */
    public int alpha;
    public float shadowRadius;
    public float shadowDx;
    public float shadowDy;
    public ColorStateList fillColorList = null;
    public ColorStateList strokeColorList = null;
    public ColorStateList shadowColorList = null;
    public ColorStateList tintColorList = null;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    public Rect padding = null;
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;
    public boolean shadowEnabled;
    public Paint.Style paintStyle;

    /**
     * Defaults are set first and then overwritten with values from other. Padding is copied into a
     * new Rect, so changing it here does not affect other, while the model, overlay and colour
     * lists are shared by reference. A null padding stays null.
     */
    public ShapeDrawableState(ShapeDrawableState other) {
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.alpha = 255;
        this.shadowRadius = 0.0F;
        this.shadowDx = 0.0F;
        this.shadowDy = 0.0F;
        this.insetLeft = 0;
        this.insetTop = 0;
        this.insetRight = 0;
        this.insetBottom = 0;
        this.shadowEnabled = false;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeModel = other.shapeModel;
        this.elevationOverlay = other.elevationOverlay;
        this.elevation = other.elevation;
        this.fillColorList = other.fillColorList;
        this.strokeColorList = other.strokeColorList;
        this.tintMode = other.tintMode;
        this.tintColorList = other.tintColorList;
        this.alpha = other.alpha;
        this.scaleX = other.scaleX;
        this.insetRight = other.insetRight;
        this.insetLeft = other.insetLeft;
        this.shadowEnabled = other.shadowEnabled;
        this.scaleY = other.scaleY;
        this.shadowRadius = other.shadowRadius;
        this.shadowDx = other.shadowDx;
        this.shadowDy = other.shadowDy;
        this.insetTop = other.insetTop;
        this.insetBottom = other.insetBottom;
        this.shadowColorList = other.shadowColorList;
        this.paintStyle = other.paintStyle;
        if (other.padding != null) {
            this.padding = new Rect(other.padding);
        }

    }

    /**
     * Starts from defaults only, with null colour lists, no elevation overlay, SRC_IN tint mode
     * and FILL_AND_STROKE style.
     */
    public ShapeDrawableState(ShapeModel shapeAppearanceModel) {
        this.scaleX = 1.0F;
        this.scaleY = 1.0F;
        this.alpha = 255;
        this.shadowRadius = 0.0F;
        this.shadowDx = 0.0F;
        this.shadowDy = 0.0F;
        this.insetLeft = 0;
        this.insetTop = 0;
        this.insetRight = 0;
        this.insetBottom = 0;
        this.shadowEnabled = false;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeModel = shapeAppearanceModel;
        this.elevationOverlay = null;
    }

    /**
     * Each call returns a new drawable that is backed by this same state object.
     */
    @Override
    public Drawable newDrawable() {
        ShapeBackgroundDrawable materialShapeDrawable = new ShapeBackgroundDrawable(this);
        materialShapeDrawable.fromState = true;
        return materialShapeDrawable;
    }

    /**
     * Returning 0 reports that no configuration change affects this state.
     */
    @Override
    public final int getChangingConfigurations() {
        return 0;
    }

}
