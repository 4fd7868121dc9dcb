package app.drawing;

public final class CornerTreatmentWrapper {
    public final float offset;

    public CornerTreatmentWrapper(float offset) {
        this.offset = offset;
    }

    public final CornerSize apply(CornerSize cornerSize) {
        // PurchaseCallback sizes are returned as they are. Every other size is wrapped with this
        // offset.
        if (!(cornerSize instanceof PurchaseCallback)) {
            float offset = this.offset;
            return new OffsetCornerSize(offset, cornerSize);
        }

        return cornerSize;
    }
}
