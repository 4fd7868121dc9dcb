package app.drawing;

import com.google.android.material.shape.AdjustedCornerSize;
import com.google.android.material.shape.CornerSize;
import com.google.android.material.shape.RelativeCornerSize;

public final class CornerTreatmentWrapper {
    public final float offset;

    public CornerTreatmentWrapper(float offset) {
        this.offset = offset;
    }

    public final CornerSize apply(CornerSize cornerSize) {
        // RelativeCornerSize sizes are returned as they are. Every other size is wrapped with this
        // offset.
        if (!(cornerSize instanceof RelativeCornerSize)) {
            float offset = this.offset;
            return new AdjustedCornerSize(offset, cornerSize);
        }

        return cornerSize;
    }
}
