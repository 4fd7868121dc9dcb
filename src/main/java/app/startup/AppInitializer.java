/*
 * Process-wide singleton that finds component initializers listed in a metadata Bundle and runs
 * each one, dependencies first, caching each result by class. discoverAndInitialize keeps keys
 * whose value equals the startup string resource, loads them as classes, keeps those implementing
 * Initializer, then passes each to doInitialize. doInitialize creates an instance, recursively
 * initializes dependencies that are not yet cached, stores the create() result, and uses the
 * initializing set to detect cycles. Class lookup and construction failures are wrapped in q_2.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import com.renvirex.telmelio.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import w0.q_2;

public final class AppInitializer {
    /**
     * Volatile so that a fully built instance is seen by threads that skip the lock in
     * getInstance.
     */
    public static volatile AppInitializer instance;
    public final Context appContext;
    /**
     * Maps each initializer class to the value its create() returned; a cached class is never
     * created again.
     */
    public final HashMap initialized;
    /**
     * Accumulates across calls; classes found earlier are run again through doInitialize, which
     * returns their cached results.
     */
    public final HashSet discoveredComponents;
    public static final Object lock = new Object();

    public AppInitializer(Context context) {
        super();
        // Keeps the application context, not the caller's context.
        this.appContext = context.getApplicationContext();
        discoveredComponents = new HashSet();
        initialized = new HashMap();
    }

    public static AppInitializer getInstance(Context context) {
        // The outer check avoids locking once the instance exists; the inner check stops two
        // racing threads from each creating one.
        if (instance == null) {
            Object mLock = lock;

            synchronized (mLock) {
                if (instance == null) {
                    instance = new AppInitializer(context);
                }
            }
        }
        return instance;
    }

    // Collects every Initializer whose metadata value is the startup marker, then initializes each one
    public final void discoverAndInitialize(Bundle metadata) {
        String startupValue = this.appContext.getString(R.string.androidx_startup);
        if (metadata != null) {
            try {
                // One set is shared by the whole recursion for each call, so a cycle through any
                // chain of dependencies is caught.
                HashSet initializing = new HashSet();
                Iterator keys = metadata.keySet().iterator();
                while (true) {
                    boolean hasNextKey = keys.hasNext();
                    if (!hasNextKey) {
                        break;
                    }
                    String key = (String) keys.next();
                    // A key counts only when its string value equals the startup marker; a missing
                    // or non-matching value is skipped.
                    if (startupValue.equals(metadata.getString(key, null))) {
                        // An unknown class name throws ClassNotFoundException, which the catch
                        // below wraps in q_2.
                        Class component = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(component)) {
                            discoveredComponents.add(component);
                        }
                    }
                }
                Iterator components = discoveredComponents.iterator();
                while (true) {
                    boolean hasNextComponent = components.hasNext();
                    if (!hasNextComponent) {
                        break;
                    }
                    Class component = (Class) components.next();
                    doInitialize(component, initializing);
                }
            } catch (ClassNotFoundException e) {
                throw new q_2(e);
            }
        }
    }

    public final Object doInitialize(Class component, HashSet initializing) {
        // When x4.a_2.n() is true, each initialization is wrapped in a trace section named after
        // the class.
        boolean enabled = x4.a_2.n();
        try {
            if (enabled) {
                String simpleName = component.getSimpleName();
                Trace.beginSection(simpleName);
            }
            // For example, if A depends on B and B depends on A, A then B enter the set, and B's
            // dependency A is found there, so this throws.
            if (initializing.contains(component)) {
                throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", component.getName()));
            }
            HashMap initializedMap = initialized;
            Object discoveredInitializer;
            if (!initializedMap.containsKey(component)) {
                initializing.add(component);
                try {
                    Initializer initializer = (Initializer) component.getDeclaredConstructor().newInstance();
                    List dependencies = initializer.dependencies();
                    if (!dependencies.isEmpty()) {
                        Iterator dependencyIterator = dependencies.iterator();
                        while (dependencyIterator.hasNext()) {
                            Class dependency = (Class) dependencyIterator.next();
                            // Dependencies already cached are skipped; others are initialized
                            // before this component's create runs.
                            if (!initializedMap.containsKey(dependency)) {
                                doInitialize(dependency, initializing);
                            }
                        }
                    }
                    discoveredInitializer = initializer.create(appContext);
                    // The component leaves the in-progress set only after create succeeds, then
                    // its result is cached.
                    initializing.remove(component);
                    initializedMap.put(component, discoveredInitializer);
                } catch (Throwable e) {
                    // Any failure, including a cycle error or q_2 from a nested dependency, is
                    // wrapped in another q_2 at each level of recursion.
                    throw new q_2(e);
                }
            } else {
                discoveredInitializer = initializedMap.get(component);
            }
            return discoveredInitializer;
        } finally {
            Trace.endSection();
        }
    }
}
