/*
 * Cache cleanup here consists only of unregistering push through PushDispatcher for the given
 * context.
 */
package app.util;

import android.content.Context;

import app.push.PushDispatcher;

public class CacheCleaner {
    public static void clean(Context context) {
        PushDispatcher.getInstance().unregisterPush(context);
    }

}
