/*
 * Implements several unrelated callback interfaces in one class, and each method casts target to
 * the type its role needs, so an instance only serves the methods that match the object it was
 * built with. A target of the wrong type throws ClassCastException. The roles cover protobuf field
 * access and merging, indexed byte reads, document output, swipe dismissal, navigation-view insets
 * and Task continuations. then is the only method here that reads mode.
 */
package ui;

import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import app.actions.ViewAction;
import app.auth.IdpSupport;
import app.graphics.InsetValues;
import app.model.Document;
import app.navigation.InsetsFrameLayout;
import app.navigation.MenuPresenter;
import app.output.OutputOptions;
import app.output.OutputWriter;
import app.state.AppState;
import app.util.ResultHandler;
import app.view.AnimationHelper;
import app.view.InsetsListener;
import app.view.LayoutDirectionHelper;
import app.view.ViewHelper;
import app.view.WindowInsetsData;
import app.view.WindowInsetsImpl;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.internal.GenericIdpActivity;
import com.google.protobuf.c3_2;
import com.google.protobuf.g3_2;
import com.google.protobuf.h4_2;
import com.google.protobuf.l6_2;
import com.google.protobuf.m4_2;
import com.google.protobuf.m6_2;
import com.google.protobuf.p3_2;
import com.google.protobuf.p6_2;
import com.google.protobuf.q_2;
import com.google.protobuf.s3_2;
import com.google.protobuf.s7_2;
import com.google.protobuf.u2_2;
import com.google.protobuf.u_2;
import com.google.protobuf.v4_2;
import com.google.protobuf.x8_2;
import com.google.protobuf.z3_2;

import java.io.BufferedWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.WeakHashMap;

import okio.x_2;

/**
 * Adapter shared by several callers; the wrapped target and the mode decide which of its roles is used.
 */
public final class DelegatingHandler implements ViewAction, InsetsListener, Continuation, m4_2, p6_2, s7_2 {
    public final Object target;
    public final int mode;

    /**
     * Mode is fixed at 8, so then takes its default branch. The target is the first element of the
     * m array of the entry at index in type.k(); an empty array makes get(0) throw
     * IndexOutOfBoundsException.
     */
    public DelegatingHandler(u2_2 type, int index) {
        mode = 8;
        target = (c3_2) Collections.unmodifiableList(Arrays.asList(((g3_2) type.k().get(index)).m)).get(0);
    }

    public DelegatingHandler(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    /**
     * Returns the target field when message has it set and null otherwise; c gives the same answer
     * for h4_2 messages.
     */
    @Override
    public c3_2 a(v4_2 message) {
        return message.hasField((c3_2) target) ? (c3_2) target : null;
    }

    @Override
    public p6_2 addRepeatedField(c3_2 fd, Object value) {
        z3_2 fields = (z3_2) target;
        fields.getClass();
        if (!fd.p()) {
            throw new IllegalArgumentException("addRepeatedField() can only be called on repeated fields.");
        }
        // z3_2.q runs before any list is fetched or created, so if it throws, the stored values
        // stay unchanged.
        z3_2.q(fd, value);
        Object existing = fields.h(fd);
        List list;
        // The first value for a field creates an ArrayList and stores it through fields.a.o. Later
        // values append to that stored list, so duplicates are kept in order.
        if (existing == null) {
            list = new ArrayList<>();
            fields.a.o(fd, list);
        } else {
            list = (List) existing;
        }
        list.add(value);
        return this;
    }

    @Override
    public boolean b(v4_2 message) {
        return message.hasField((c3_2) target);
    }

    @Override
    public c3_2 c(h4_2 message) {
        return message.hasField((c3_2) target) ? (c3_2) target : null;
    }

    @Override
    public void d(h4_2 message) {
        message.clearField((c3_2) target);
    }

    @Override
    public boolean e(h4_2 message) {
        return message.hasField((c3_2) target);
    }

    @Override
    public boolean dismissView(View view) {
        SwipeDismissBehavior behavior = (SwipeDismissBehavior) target;
        // When behavior.v rejects the view, the method returns false without moving it.
        boolean canSwipe = behavior.v(view);
        if (canSwipe) {
            WeakHashMap weakHashMap = ViewHelper.viewMap;
            int rtl = 0;
            if (LayoutDirectionHelper.getLayoutDirection(view) == 1) {
                rtl = 1;
            }
            int swipeDirection = behavior.d;
            int towardsLeft = 0;
            // The view moves one full width leftward when d is 0 in right-to-left layout or 1 in
            // left-to-right, and rightward otherwise; e.g. width 300, d 1, left-to-right gives an
            // offset of -300.
            if (swipeDirection == 0 && rtl != 0) {
                towardsLeft = 1;
            } else {
                if (swipeDirection == 1 && rtl == 0) {
                    towardsLeft = 1;
                }
            }
            int width = view.getWidth();
            if (towardsLeft != 0) {
                width = -width;
            }
            view.offsetLeftAndRight(width);
            view.setAlpha(0.0f);
            behavior.getClass();
            return true;
        }

        return canSwipe;
    }

    @Override
    public void g(u_2 input, s3_2 extensionRegistry, c3_2 field) {
        // Repeated fields, and fields target does not hold, end in NullPointerException. Otherwise
        // the held message becomes a builder, is merged from input with x and is stored back
        // through setField as a partial build.
        if (field.p()) throw null;
        if (((z3_2) target).k(field)) {
            l6_2 subBuilder = ((m6_2) ((z3_2) target).h(field)).toBuilder();
            input.x(subBuilder, extensionRegistry);
            setField(field, subBuilder.buildPartial());

        } else {
            throw null;
        }
    }

    @Override
    public x8_2 h(c3_2 field) {
        return field.s() ? x8_2.STRICT : x8_2.LOOSE;

    }

    @Override
    public int i() {
        return 2;
    }

    /**
     * Copies the four OutputOptions values into a fresh OutputWriter. The final flush pushes out
     * what write and finish produced, and writer is left open for the caller.
     */
    public void writeTo(Document message, BufferedWriter writer) throws IOException {
        OutputOptions options = (OutputOptions) target;
        OutputWriter outputWriter = new OutputWriter(writer, options.first, options.second, options.third, options.fourth);
        outputWriter.write(message);
        outputWriter.finish();
        outputWriter.out.flush();
    }

    @Override
    public byte l(int index) {
        return ((q_2) target).a(index);
    }

    @Override
    public void m(u_2 input, s3_2 extensionRegistry, c3_2 field) {
        if (field.p()) throw null;
        // Same flow as g, except the merge goes through input.t with field.b.c as its first
        // argument.
        if (((z3_2) target).k(field)) {
            l6_2 subBuilder = ((m6_2) ((z3_2) target).h((c3_2) field)).toBuilder();
            input.t(field.b.c, subBuilder, extensionRegistry);
            setField(field, subBuilder.buildPartial());
        } else {
            throw null;
        }
    }

    @Override
    public void n(p3_2 codedIn, u2_2 message, int mode) {
        // The mode parameter is the caller's value and is passed straight to codedIn.b; this.mode
        // is not used.
        codedIn.b(message, mode);
    }

    @Override
    public WindowInsetsData onApplyWindowInsets(View view, WindowInsetsData insets) {
        InsetsFrameLayout presenter = (InsetsFrameLayout) target;
        if (presenter.insetsRect == null) {
            presenter.insetsRect = new Rect();
        }
        presenter.insetsRect.set(insets.getLeft(), insets.getTop(), insets.getRight(), insets.getBottom());
        MenuPresenter presenterListener = ((NavigationView) presenter).o;
        presenterListener.getClass();
        int topInset = insets.getTop();
        // Top padding is recomputed only when the top inset changed, so repeated equal insets skip
        // updateTopPadding.
        if (presenterListener.topInset != topInset) {
            presenterListener.topInset = topInset;
            presenterListener.updateTopPadding();
        }
        View menuView = presenterListener.menuView;
        // The menu keeps its top padding, loses its side padding and takes the bottom inset as
        // bottom padding.
        menuView.setPadding(0, menuView.getPaddingTop(), 0, insets.getBottom());
        ViewHelper.dispatchInsets(presenterListener.headerLayout, insets);
        WindowInsetsImpl platformInsets = insets.impl;
        // Drawing is skipped when there are no system insets or no foreground. An invalidate is
        // posted either way, and the returned insets have their system part consumed.
        presenter.setWillNotDraw(platformInsets.getSystemInsets().equals(InsetValues.NONE) || presenter.foreground == null);
        AnimationHelper.postInvalidateOnAnimation(presenter);
        return platformInsets.consumeSystemInsets();
    }

    @Override
    public p6_2 setField(c3_2 field, Object value) {
        ((z3_2) target).p(field, value);
        return this;
    }

    @Override
    public int size() {
        return ((q_2) target).size();
    }

    @Override
    public Object then(Task task) {
        switch (mode) {
            case 4:
                // Mode 4 expects a Uri target. A successful task goes to ResultHandler.handle and
                // then ends in NullPointerException, so only the failure path returns: it logs the
                // error and rebuilds the Uri unchanged.
                IdpSupport fallback = GenericIdpActivity.F;
                Uri.Builder buildUpon = ((Uri) target).buildUpon();
                if (task.isSuccessful()) {
                    ResultHandler.handle(task.getResult());
                    throw null;
                }
                Log.e("GenericIdpActivity", "Unexpected error getting App Check token: ".concat(String.valueOf(task.getException().getMessage())));
                return buildUpon.build();
            default:
                // Every other mode, including 8, expects an AppState target and calls onToken,
                // with the task's string on success or with NO_RECAPTCHA after logging a failure.
                AppState app = (AppState) target;
                if (!task.isSuccessful()) {
                    Throwable exception = task.getException();
                    x_2.r(exception);
                    Log.e("RecaptchaCallWrapper", "Failed to get Recaptcha token, error - " + exception.getMessage() + "\n\n Failing open with a fake token.");
                    return app.onToken("NO_RECAPTCHA");
                }
                return app.onToken((String) task.getResult());
        }
    }

}
