/*
 * Drag callback that lets the user drag a left or right drawer horizontally inside a DrawerLayout.
 * It clamps motion to the drawer's edge, turns each position into an open fraction that it passes
 * to the layout, and on release settles the drawer fully open or closed. viewDragHelper must be
 * assigned before edge, capture or state callbacks run, because they read it directly.
 */
package app.drawer;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import b.k_2;

import z4.g_2;

// Gravity values used below: 3 is LEFT, 5 is RIGHT
public final class DrawerViewDragCallback extends g_2 {
    public final k_2 closeRunnable = new k_2(this, 6);
    public final DrawerLayout drawerLayout;
    public final int gravity;
    public p0.d_2 viewDragHelper;

    public DrawerViewDragCallback(DrawerLayout drawerLayout, int gravity) {
        super();
        this.drawerLayout = drawerLayout;
        this.gravity = gravity;
    }

    /**
     * Left drawers stay within [-width, 0]; right drawers stay within [layoutWidth - width,
     * layoutWidth]. For example, a 300-wide left drawer dragged to -500 is held at -300.
     */
    @Override
    public final int g(View child, int left) {
        DrawerLayout layout = this.drawerLayout;
        int min;
        int max;
        if (layout.b(child, 3)) {
            min = -child.getWidth();
            max = 0;
        } else {
            max = layout.getWidth();
            min = max - child.getWidth();
        }
        return Math.max(min, Math.min(left, max));
    }

    /**
     * Vertical motion is locked by always returning the child's current top.
     */
    @Override
    public final int h(View child, int top) {
        return child.getTop();
    }

    /**
     * The horizontal drag range is the child's width for views DrawerLayout.o accepts, else 0.
     */
    @Override
    public final int n(View child) {
        return DrawerLayout.o(child) ? child.getWidth() : 0;
    }

    @Override
    public final void t(int edgeFlags, int pointerId) {
        // Edge bit 1 maps to gravity 3 (left); any other edge flags map to 5 (right).
        int edgeGravity = (edgeFlags & 1) == 1 ? 3 : 5;
        DrawerLayout layout = this.drawerLayout;
        View drawer = layout.e(edgeGravity);
        // Capture starts only if a drawer exists for that edge and layout.i reports 0 for it.
        if (drawer != null && layout.i(drawer) == 0) {
            this.viewDragHelper.b(drawer, pointerId);
        }
    }

    /**
     * When a drawer is captured, its peeking flag is cleared and the drawer on the opposite side
     * is passed to layout.c with true.
     */
    @Override
    public final void x(View capturedChild, int activePointerId) {
        ((LayoutParams) capturedChild.getLayoutParams()).isPeeking = false;
        int otherGravity = this.gravity == 3 ? 5 : 3;
        DrawerLayout layout = this.drawerLayout;
        View otherDrawer = layout.e(otherGravity);
        if (otherDrawer != null) {
            layout.c(otherDrawer, true);
        }
    }

    @Override
    public final void y(int state) {
        View capturedView = this.viewDragHelper.t;
        this.drawerLayout.w(capturedView, state);
    }

    @Override
    public final void z(View changedView, int left, int top) {
        int width = changedView.getWidth();
        DrawerLayout layout = this.drawerLayout;
        // Offset is the visible fraction: a 300-wide left drawer at left -150 gives (-150+300)/300
        // = 0.5, and a 300-wide right drawer at 930 in a 1080 layout gives (1080-930)/300 = 0.5.
        float offset = (layout.b(changedView, 3) ? (float) (left + width) : layout.getWidth() - left) / width;
        layout.t(changedView, offset);
        // 4 is View.INVISIBLE and 0 is View.VISIBLE, so a fully closed drawer is hidden.
        changedView.setVisibility(offset == 0.0F ? 4 : 0);
        layout.invalidate();
    }

    @Override
    public final void A(View releasedChild, float xvel, float yvel) {
        DrawerLayout layout = this.drawerLayout;
        float offset = ((LayoutParams) releasedChild.getLayoutParams()).onScreen;
        int width = releasedChild.getWidth();
        int left;
        if (layout.b(releasedChild, 3)) {
            // A left drawer opens on a rightward fling, or with zero velocity when more than half
            // open; otherwise it closes to -width.
            left = xvel > 0.0F || (xvel == 0.0F && offset > 0.5F) ? 0 : -width;
        } else {
            int layoutWidth = layout.getWidth();
            // A right drawer mirrors this: a leftward fling, or zero velocity with more than half
            // showing, settles at layoutWidth - width, otherwise at layoutWidth.
            left = xvel < 0.0F || (xvel == 0.0F && offset > 0.5F) ? layoutWidth - width : layoutWidth;
        }
        this.viewDragHelper.q(left, releasedChild.getTop());
        layout.invalidate();
    }

    @Override
    public final void u() {
        // Schedules closeRunnable on the layout after 160 ms.
        this.drawerLayout.postDelayed(this.closeRunnable, 160L);
    }

    /**
     * Only a view DrawerLayout.o accepts, matching this callback's gravity and with layout.i at 0,
     * may be captured.
     */
    @Override
    public final boolean I(View child, int pointerId) {
        DrawerLayout layout = this.drawerLayout;
        return DrawerLayout.o(child) && layout.b(child, this.gravity) && layout.i(child) == 0;
    }
}
