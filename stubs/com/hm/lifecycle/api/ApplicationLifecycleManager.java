// Stand-in for the hm-iou AppLifecycle library's manager (not on Maven Central; its Gradle plugin is replaced by tools/LifecycleIndex.java).
package com.hm.lifecycle.api;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import lifecycle.AppLifecycleCallback;

/**
 * Creates every {@code @AppLifecycle} class that the build listed in {@link #INDEX} (one class
 * name a line; every class root on the class path may hold one) and hands the Application's
 * lifecycle on to them, the highest priority first.
 */
public class ApplicationLifecycleManager {
    public static final String INDEX = "META-INF/app-lifecycle.index";

    private static final List<AppLifecycleCallback> CALLBACKS = new ArrayList<>();

    public static synchronized void init() {
        CALLBACKS.clear();
        for (String name : indexedClassNames()) {
            try {
                Class<?> clazz = Class.forName(name, true, ApplicationLifecycleManager.class.getClassLoader());
                CALLBACKS.add((AppLifecycleCallback) clazz.getDeclaredConstructor().newInstance());
            } catch (ReflectiveOperationException | ClassCastException e) {
                throw new IllegalStateException("AppLifecycle class " + name + " can't be created", e);
            }
        }
        // Stable sort: equal priorities keep the index order.
        Collections.sort(CALLBACKS, Comparator.comparingInt(AppLifecycleCallback::getPriority).reversed());
    }

    public static void onCreate(Context context) {
        for (AppLifecycleCallback callback : CALLBACKS) {
            callback.onCreate(context);
        }
    }

    public static void onTerminate() {
        for (AppLifecycleCallback callback : CALLBACKS) {
            callback.onTerminate();
        }
    }

    public static void onLowMemory() {
        for (AppLifecycleCallback callback : CALLBACKS) {
            callback.onLowMemory();
        }
    }

    public static void onTrimMemory(int level) {
        for (AppLifecycleCallback callback : CALLBACKS) {
            callback.onTrimMemory(level);
        }
    }

    private static Set<String> indexedClassNames() {
        Set<String> names = new LinkedHashSet<>();
        try {
            Enumeration<URL> indexes = ApplicationLifecycleManager.class.getClassLoader().getResources(INDEX);
            while (indexes.hasMoreElements()) {
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(indexes.nextElement().openStream(), StandardCharsets.UTF_8))) {
                    for (String line; (line = reader.readLine()) != null; ) {
                        if (!line.isBlank()) {
                            names.add(line.trim());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + INDEX, e);
        }
        return names;
    }
}
