/*
 * Singleton factory that supplies extractors: the no-argument call delegates to Mp3Extractor, and
 * the URI-and-headers call passes itself with the request details to
 * LoadingState.createExtractors.
 */
package media.seek;

import android.net.Uri;

import extractor.Extractor;
import extractor.LoadingState;
import extractor.GetAutoDetailIntent;

import java.util.Map;

/** {@link GetAutoDetailIntent} that creates the extractors provided by {@link Mp3Extractor}. */
public final class MediaExtractorFactory implements GetAutoDetailIntent {
    /** Shared instance. */
    public static final MediaExtractorFactory instance = new MediaExtractorFactory();


    /**
     * The private constructor leaves the shared instance field as the only way to get this
     * factory.
     */
    private MediaExtractorFactory() {}

    @Override
    public final Extractor[] createExtractors() {
        return Mp3Extractor.createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map responseHeaders) {
        return LoadingState.createExtractors(this, uri, responseHeaders);
    }
}
