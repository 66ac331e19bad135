// Stand-in for the hm-iou AppLifecycle library's annotation (not on Maven Central): marks a module's AppLifecycleCallback.
package com.hm.iou.lifecycle.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Found in the class files by the build (tools/LifecycleIndex.java), which lists the marked
 * classes in META-INF/app-lifecycle.index for ApplicationLifecycleManager.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface AppLifecycle {
}
