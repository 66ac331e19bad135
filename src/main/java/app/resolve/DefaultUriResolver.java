/*
 * Provides one shared GetAutoDetailIntent whose resolver list comes from
 * MatterCatBean.createResolvers and whose resolve call is passed, with this instance, to
 * LoadingState.resolve.
 */
package app.resolve;

import android.net.Uri;

import app.resolver.GetAutoDetailIntent;
import app.resolver.Lazy;
import app.resolver.LoadingState;

import java.util.Map;

public final class DefaultUriResolver implements GetAutoDetailIntent {
    public static final DefaultUriResolver INSTANCE = new DefaultUriResolver();

    private DefaultUriResolver() {
    }

    @Override
    public final Lazy[] getResolvers() {
        return MatterCatBean.createResolvers();
    }

    @Override
    public Lazy[] resolve(Uri uri, Map map) {
        return LoadingState.resolve(this, uri, map);
    }
}
