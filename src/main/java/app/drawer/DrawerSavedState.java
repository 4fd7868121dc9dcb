/*
 * Saved view state that stores the open drawer's gravity and four lock modes next to the
 * superstate kept by the base class. The Parcel constructor reads the five ints in the same order
 * that writeToParcel writes them after the superstate, so the two must change together.
 */
package app.drawer;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.widget.l3_2;

public final class DrawerSavedState extends o0.b_2 {
    public static final Parcelable.Creator<DrawerSavedState> CREATOR = new l3_2(4);
    public int lockModeEnd;
    public int lockModeLeft;
    public int lockModeRight;
    public int lockModeStart;
    public int openDrawerGravity = 0;

    public DrawerSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        this.openDrawerGravity = source.readInt();
        this.lockModeLeft = source.readInt();
        this.lockModeRight = source.readInt();
        this.lockModeStart = source.readInt();
        this.lockModeEnd = source.readInt();
    }

    /**
     * Wraps a superstate; all five ints start at 0 until the caller sets them.
     */
    public DrawerSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // a is the inherited superstate, written before the five ints that the Parcel constructor
        // reads after super has read it.
        out.writeParcelable(a, flags);
        out.writeInt(this.openDrawerGravity);
        out.writeInt(this.lockModeLeft);
        out.writeInt(this.lockModeRight);
        out.writeInt(this.lockModeStart);
        out.writeInt(this.lockModeEnd);
    }
}
