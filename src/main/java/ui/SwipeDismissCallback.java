/*
 * Drives horizontal swipe-to-dismiss for a SwipeDismissBehavior. Capture records the pointer and
 * starting left edge. Dragging is clamped to one view width on the sides behavior.d allows, and
 * the view fades by distance. Release chooses between sliding one width away and returning to the
 * start. initialX and activePointerId carry this state from call to call.
 */
package ui;

import android.view.View;
import android.view.ViewParent;

import androidx.lifecycle.n0_2;

import com.google.android.material.behavior.SwipeDismissBehavior;

import app.support.DragCallback;
import app.view.AnimationHelper;
import app.view.LayoutDirectionHelper;
import app.view.ViewHelper;

import java.util.WeakHashMap;

public final class SwipeDismissCallback extends DragCallback {

    public final SwipeDismissBehavior behavior;

    public int initialX;

    /**
     * -1 means no pointer is held, which lets tryCaptureView accept any pointer.
     */
    public int activePointerId = -1;

    public SwipeDismissCallback(SwipeDismissBehavior swipeDismissBehavior) {
        this.behavior = swipeDismissBehavior;
    }

    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        int capturedPointerId = this.activePointerId;
        // A different pointer is refused while one is held, and behavior.v still gets the final
        // say.
        return (capturedPointerId == -1 || capturedPointerId == pointerId) && this.behavior.v(view);
    }

    @Override
    public final int clampViewPositionHorizontal(View view, int left) {
        int min;
        int max;
        WeakHashMap weakHashMap = ViewHelper.viewMap;
        int direction = LayoutDirectionHelper.getLayoutDirection(view);
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        int swipeDirection = swipeDismissBehavior.d;
        // With d 0 in left-to-right or d 1 in right-to-left, the view can only travel rightward;
        // the mirrored cases allow only leftward travel, and other d values allow both. E.g.
        // initialX 0, width 200, d 0, left-to-right clamps -50 to 0 and 250 to 200.
        if (swipeDirection != 0) {
            if (swipeDirection != 1) {
                min = this.initialX - view.getWidth();
                max = view.getWidth() + this.initialX;
            } else if (direction == 1) {
                min = this.initialX;
                max = view.getWidth() + min;
            } else {
                min = this.initialX - view.getWidth();
                max = this.initialX;
            }
        } else if (direction == 1) {
            min = this.initialX - view.getWidth();
            max = this.initialX;
        } else {
            min = this.initialX;
            max = view.getWidth() + min;
        }
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int clampViewPositionVertical(View view, int top) {
        return view.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View view) {
        return view.getWidth();
    }

    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        // Alpha stays 1 up to fadeStart and is 0 from fadeEnd, linear between; e.g. width 200, l
        // 0.1, m 0.6 gives 20 and 120, so distance 70 gives 0.5. Equal ends never reach the
        // division.
        float fadeStart = view.getWidth() * this.behavior.l;
        float fadeEnd = view.getWidth() * this.behavior.m;
        float distance = Math.abs(left - this.initialX);
        if (distance <= fadeStart) {
            view.setAlpha(1.0f);
        } else if (distance >= fadeEnd) {
            view.setAlpha(0.0f);
        } else {
            view.setAlpha(Math.min(Math.max(0.0f, 1.0f - ((distance - fadeStart) / (fadeEnd - fadeStart))), 1.0f));
        }
    }

    @Override
    public final void onViewCaptured(View view, int pointerId) {
        this.activePointerId = pointerId;
        this.initialX = view.getLeft();
        ViewParent parent = view.getParent();
        if (parent != null) {
            SwipeDismissBehavior swipeDismissBehavior = this.behavior;
            // Marks that the request below comes from the behavior itself.
            swipeDismissBehavior.c = true;
            parent.requestDisallowInterceptTouchEvent(true);
            // Clearing c right away keeps it true only for the duration of the disallow request.
            swipeDismissBehavior.c = false;
        }
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        this.behavior.getClass();
    }

    @Override
    public final void onViewReleased(View view, float xVelocity, float yVelocity) {
        boolean rtl;
        boolean dismissing;
        int left;
        boolean shouldDismiss;
        this.activePointerId = -1;
        int width = view.getWidth();
        SwipeDismissBehavior swipeDismissBehavior = this.behavior;
        if (xVelocity != 0.0f) {
            WeakHashMap weakHashMap = ViewHelper.viewMap;
            rtl = LayoutDirectionHelper.getLayoutDirection(view) == 1;
            int swipeDirection = swipeDismissBehavior.d;
            // A nonzero velocity decides by direction: d 2 always dismisses, d 0 needs a fling
            // toward the end side, d 1 needs a fling toward the start side, and other values never
            // dismiss.
            if (swipeDirection == 2) {
                shouldDismiss = true;
            } else if (swipeDirection == 0) {
                shouldDismiss = rtl ? xVelocity < 0.0f : xVelocity > 0.0f;
            } else if (swipeDirection != 1) {
                shouldDismiss = false;
            } else {
                shouldDismiss = rtl ? xVelocity > 0.0f : xVelocity < 0.0f;
            }
        } else {
            // With zero velocity the drag must reach round(width * e); e.g. width 200 and e 0.5
            // need 100 pixels, so a 120-pixel drag dismisses.
            int currentLeft = view.getLeft();
            int startLeft = this.initialX;
            float threshold = swipeDismissBehavior.e;
            if (Math.abs(currentLeft - startLeft) < Math.round(view.getWidth() * threshold)) {
                shouldDismiss = false;
            } else {
                shouldDismiss = true;
            }
        }
        if (shouldDismiss) {
            // The dismiss target is one width left of the start when the view was flung left or
            // rests left of the start, and one width right otherwise.
            if (xVelocity < 0.0f || view.getLeft() < this.initialX) {
                left = this.initialX - width;
            } else {
                left = this.initialX + width;
            }
            dismissing = true;
        } else {
            left = this.initialX;
            dismissing = false;
        }
        // n0_2 is posted for the next animation frame only when a.q returns true for the target
        // left and current top.
        if (swipeDismissBehavior.a.q(left, view.getTop())) {
            WeakHashMap weakHashMap = ViewHelper.viewMap;
            AnimationHelper.postOnAnimation(view, new n0_2(swipeDismissBehavior, view, dismissing));
        }
    }
}
