/*
 * Bundles several small callbacks behind one class and picks the behaviour from the variant given
 * to the constructor. As a DatabaseMapper, apply turns a Cursor or SQLiteDatabase from the event
 * store into a result, or raises a DbTimeoutException. Variant 3 runs a query and hands its cursor
 * to a new instance with variant 7. createComponent returns executors and providers for component
 * registration, and the remaining interface methods behave the same for every variant.
 */
package app.listeners2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import androidx.appcompat.widget.d4_2;

import app.tasks.TaskHolder;

import ads.RewardItem;
import adevents.RewardListener;
import backends.BackendRegistry;

import com.renvirex.telmelio.activities.AddCreditsActivity;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import components.DependencyProvider;
import components.ExecutorReference;
import components.TaskExecutorSupplier;
import components.TypeToken;
import eventstore.DatabaseMapper;
import eventstore.EventStoreUtils;
import executors.DirectExecutor;
import platform.ComponentMarker;
import platform.ComponentProvider;
import platform.ComponentSetProvider;
import platform.SingletonHolder;
import priority.PriorityMapper;
import processors.ExecutorSupplier;
import runtime.Intrinsics;
import synchronization.DbTimeoutException;
import transport.StoreLogger;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import okhttp3.Authenticator;
import okhttp3.Dns;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;

public final class MultiCallbackHandler implements RewardListener, DatabaseMapper, ExecutorSupplier, ComponentProvider, DependencyProvider, Authenticator, Dns, TaskExecutorSupplier {
    // Selects which of the merged callbacks this instance performs.
    public final int variant;

    public MultiCallbackHandler(int variant) {
        this.variant = variant;
    }

    @Override
    public Object apply(Object obj) {
        byte[] decode;
        int variant = this.variant;
        Long noValue = null;
        boolean hasRows = true;
        // The variant decides both the expected argument type and the result: a Cursor for 5, 7,
        // 8, 9, 10 and the default, a SQLiteDatabase for 3, and a Throwable cause for 4 and 6.
        switch (variant) {
            case 5:
                Cursor cursor2 = (Cursor) obj;
                StoreLogger storeLogger2 = EventStoreUtils.logger;
                // Reads column 0 of the next row; with no row it returns 0, so an empty result
                // gives 0L rather than null.
                return cursor2.moveToNext() ? Long.valueOf(cursor2.getLong(0)) : 0L;
            case 9:
                Cursor cursor3 = (Cursor) obj;
                StoreLogger storeLogger3 = EventStoreUtils.logger;
                // True when the cursor holds at least one row; the cursor position is not moved.
                if (cursor3.getCount() <= 0) {
                    hasRows = false;
                }
                return Boolean.valueOf(hasRows);
            case 7:
                Cursor cursor4 = (Cursor) obj;
                StoreLogger storeLogger4 = EventStoreUtils.logger;
                ArrayList arrayList2 = new ArrayList();
                // Each row becomes one backend entry built from columns 1 to 3, matching the
                // select list of variant 3; column 0, the id, is not read.
                while (cursor4.moveToNext()) {
                    TaskHolder builder = BackendRegistry.builder();
                    builder.setBackendName(cursor4.getString(1));
                    builder.setPriority(PriorityMapper.fromValue(cursor4.getInt(2)));
                    String string = cursor4.getString(3);
                    // A null extras column stays null; otherwise it is Base64 text decoded with
                    // default flags.
                    if (string == null) {
                        decode = null;
                    } else {
                        decode = Base64.decode(string, 0);
                    }
                    builder.secondary = decode;
                    arrayList2.add(builder.buildBackend());
                }
                return arrayList2;
            case 8:
                Cursor cursor5 = (Cursor) obj;
                StoreLogger storeLogger5 = EventStoreUtils.logger;
                // Unlike variant 5, no row gives null here, so callers can tell an empty result
                // from a stored 0.
                if (cursor5.moveToNext()) {
                    noValue = Long.valueOf(cursor5.getLong(0));
                }
                return noValue;
            case 3:
                StoreLogger storeLogger8 = EventStoreUtils.logger;
                // DISTINCT keeps one row per transport context even when many events point at it,
                // so only contexts with at least one event are listed.
                return (List) EventStoreUtils.readCursor(((SQLiteDatabase) obj).rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new MultiCallbackHandler(7));
            case 4:
                StoreLogger storeLogger6 = EventStoreUtils.logger;
                // Variants 4 and 6 wrap the given throwable as the cause of a DbTimeoutException;
                // the messages tell the database-open case from the lock case.
                throw new DbTimeoutException("Timed out while trying to open db.", (Throwable) obj);
            case 6:
                StoreLogger storeLogger7 = EventStoreUtils.logger;
                throw new DbTimeoutException("Timed out while trying to acquire the lock.", (Throwable) obj);
            case 10:
                // Advances the cursor by one row and reports whether that row exists.
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            default:
                Cursor cursor = (Cursor) obj;
                StoreLogger storeLogger = EventStoreUtils.logger;
                ArrayList arrayList = new ArrayList();
                int totalLength = 0;
                // Default joins the column-0 blobs of all rows in order. A first pass collects
                // them and sums their lengths so the result is allocated once: blobs of 3 and 5
                // bytes give an 8-byte array, with the second copied at offset 3. No rows give an
                // empty array.
                while (cursor.moveToNext()) {
                    byte[] blob = cursor.getBlob(0);
                    arrayList.add(blob);
                    totalLength += blob.length;
                }
                byte[] joined = new byte[totalLength];
                int offset = 0;
                for (int index = 0; index < arrayList.size(); index++) {
                    byte[] chunk = (byte[]) arrayList.get(index);
                    System.arraycopy(chunk, 0, joined, offset, chunk.length);
                    offset += chunk.length;
                }
                return joined;
        }
    }

    @Override
    public List getRegistrarComponents(ComponentRegistrar componentRegistrar) {
        // Every variant returns the registrar's own component list.
        switch (this.variant) {
            case 4:
                return componentRegistrar.getComponents();
            default:
                return componentRegistrar.getComponents();
        }
    }

    @Override // okhttp3.Authenticator
    public Request authenticate(Route route, Response response) {
        return Authenticator.a(route, response);
    }

    @Override // okhttp3.Dns
    public List lookup(String str) {
        return Dns.b(str);
    }

    @Override
    public Object createComponent(d4_2 container) {
        // Variants 0 to 2 read an executor reference from ExecutorsRegistrar and cast it to
        // ScheduledExecutorService; variant 3 returns DirectExecutor.INSTANCE; variant 4 delegates
        // to FirebaseInstallationsRegistrar.
        switch (this.variant) {
            case 0:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 1:
                ExecutorReference executorReference = ExecutorsRegistrar.c;
                return (ScheduledExecutorService) executorReference.get();
            case 2:
                ExecutorReference executorReference3 = ExecutorsRegistrar.b;
                return (ScheduledExecutorService) executorReference3.get();
            case 3:
                ExecutorReference executorReference2 = ExecutorsRegistrar.a;
                return DirectExecutor.INSTANCE;
            case 4:
                return FirebaseInstallationsRegistrar.a(container);
            default:
                // Any other variant wraps the set the container returns for ComponentMarker,
                // together with the shared SingletonHolder, in a new ComponentSetProvider.
                Set markers = container.e(TypeToken.of(ComponentMarker.class));
                SingletonHolder singletonHolder = SingletonHolder.instance;
                // The instance is created lazily; the second null check inside the lock stops two
                // threads that both saw null from each creating one.
                if (singletonHolder == null) {
                    synchronized (SingletonHolder.class) {
                        singletonHolder = SingletonHolder.instance;
                        if (singletonHolder == null) {
                            singletonHolder = new SingletonHolder(0);
                            SingletonHolder.instance = singletonHolder;
                        }
                    }
                }
                return new ComponentSetProvider(markers, singletonHolder);
        }
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        int requestCode = AddCreditsActivity.REQUEST_CODE;
        rewardItem.getAmount();
        Intrinsics.checkNotNullExpressionValue(rewardItem.getType(), "rewardItem.type");
    }
}
