/*
 * Supplies accessibility behavior for a DrawerLayout by reporting it under the DrawerLayout class
 * name, building its node info and deciding which children may send accessibility events. When the
 * DrawerLayout.L flag is set, the wrapped platform delegate fills the node directly. Otherwise the
 * host's node data is copied by hand from a scratch copy, and only children that DrawerLayout.l
 * accepts are added as child nodes. In both cases the node ends up non-focusable with two actions
 * removed.
 */
package app.drawer;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.drawerlayout.widget.DrawerLayout;

import i0.d0_2;
import i0.e0_2;
import i0.u0_2;

import j0.l_2;

import java.util.WeakHashMap;

/**
 * The delegate field a used below is inherited from i0.c_2 and does the platform's default node
 * filling.
 */
public final class DrawerAccessibilityDelegate extends i0.c_2 {
    /**
     * Reused on every node build to carry screen bounds from the scratch copy to the real node, so
     * no Rect is allocated per call.
     */
    public final Rect tempRect = new Rect();
    public final DrawerLayout drawerLayout;

    public DrawerAccessibilityDelegate(DrawerLayout drawerLayout) {
        super();
        this.drawerLayout = drawerLayout;
    }

    /**
     * Window-state-change events (type 32) return true without reaching super.a, so their default
     * handling is skipped; every other event type goes to super.a.
     */
    @Override
    public final boolean a(View host, AccessibilityEvent event) {
        // 32 is AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED
        if (event.getEventType() == 32) {
            event.getText();
            DrawerLayout drawerLayout = this.drawerLayout;
            View openDrawer = drawerLayout.g();
            if (openDrawer != null) {
                int drawerGravity = drawerLayout.j(openDrawer);
                WeakHashMap viewTags = u0_2.a;
                Gravity.getAbsoluteGravity(drawerGravity, e0_2.d(drawerLayout));
            }
            return true;
        }
        return super.a(host, event);
    }

    /**
     * Super runs first, so the class name set afterwards replaces whatever it wrote.
     */
    @Override
    public final void c(View host, AccessibilityEvent event) {
        super.c(host, event);
        event.setClassName("androidx.drawerlayout.widget.DrawerLayout");
    }

    @Override
    public final void d(View host, l_2 info) {
        // Chooses between letting the platform fill the node and the manual copy below.
        boolean canHideDescendants = DrawerLayout.L;
        AccessibilityNodeInfo nodeInfo = info.a;
        View.AccessibilityDelegate delegate = this.a;
        if (canHideDescendants) {
            delegate.onInitializeAccessibilityNodeInfo(host, nodeInfo);
        } else {
            // Copy the host's node data by hand and expose only the children allowed for accessibility
            AccessibilityNodeInfo obtain = AccessibilityNodeInfo.obtain(nodeInfo);
            // The delegate fills the scratch copy, not the real node, so the fields below can be
            // copied one by one while the real node keeps only the filtered children.
            delegate.onInitializeAccessibilityNodeInfo(host, obtain);
            info.c = -1;
            // The real node's source is bound to the host view as a whole.
            nodeInfo.setSource(host);
            WeakHashMap viewTags = u0_2.a;
            // The parent is set only when the accessibility parent is a View; any other ViewParent
            // leaves it unset.
            ViewParent parentForAccessibility = d0_2.f(host);
            if (parentForAccessibility instanceof View) {
                View parentView = (View) parentForAccessibility;
                info.b = -1;
                nodeInfo.setParent(parentView);
            }
            Rect bounds = this.tempRect;
            obtain.getBoundsInScreen(bounds);
            nodeInfo.setBoundsInScreen(bounds);
            nodeInfo.setVisibleToUser(obtain.isVisibleToUser());
            nodeInfo.setPackageName(obtain.getPackageName());
            info.h(obtain.getClassName());
            nodeInfo.setContentDescription(obtain.getContentDescription());
            nodeInfo.setEnabled(obtain.isEnabled());
            nodeInfo.setFocused(obtain.isFocused());
            nodeInfo.setAccessibilityFocused(obtain.isAccessibilityFocused());
            nodeInfo.setSelected(obtain.isSelected());
            info.a(obtain.getActions());
            // Assumes the host is a ViewGroup; any other host throws ClassCastException here.
            ViewGroup group = (ViewGroup) host;
            int childCount = group.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = group.getChildAt(i);
                // Only children that pass DrawerLayout.l become child nodes; for example, three
                // children with one rejected give two child nodes.
                if (DrawerLayout.l(childAt)) {
                    nodeInfo.addChild(childAt);
                }
            }
        }
        // Both branches end here: the class name is overwritten, focus is cleared and two actions
        // from j0.f_2 are removed.
        info.h("androidx.drawerlayout.widget.DrawerLayout");
        nodeInfo.setFocusable(false);
        nodeInfo.setFocused(false);
        nodeInfo.removeAction((AccessibilityNodeInfo.AccessibilityAction) j0.f_2.e.a);
        nodeInfo.removeAction((AccessibilityNodeInfo.AccessibilityAction) j0.f_2.f.a);
    }

    /**
     * Forwards a child's event to super only when L is set or the child passes DrawerLayout.l;
     * otherwise it returns false and the event is not sent.
     */
    @Override
    public final boolean f(ViewGroup host, View child, AccessibilityEvent event) {
        boolean canHideDescendants = DrawerLayout.L;
        if (canHideDescendants || DrawerLayout.l(child)) {
            return super.f(host, child, event);
        }
        return false;
    }
}
