/*
 * Plays a single progressive stream described by one media item. Factory keeps shared settings
 * with defaults, fills a missing tag or cache key on the item, asks its DRM provider for a
 * LyAoVDTyyg_2 and builds the source. Once prepared, the source publishes a placeholder window and
 * creates one StreamMediaPeriod per createPeriod call. Those periods report back through
 * onSourceInfoRefreshed, which replaces the placeholder and republishes only when the reported
 * values change. The DRM manager is prepared with the source and released with it.
 */
package media;

import android.net.Uri;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.KLFjrQ9GLK_2;
import com.google.android.exoplayer2.PTEW2I6hhQ_2;
import com.google.android.exoplayer2.drm.LyAoVDTyyg_2;
import com.google.android.exoplayer2.drm.buHq3b8As1_2;

import app.io.error.LoadErrorPolicy;

/**
 * video stream media source
 */
public final class StreamMediaSource extends AbstractSource implements StreamMediaPeriod.Listener {

    /**
     * Holds settings handed to every StreamMediaSource it creates; the setters return this for
     * chaining, and since values are passed at creation, later changes affect only sources created
     * afterwards.
     */
    public static final class Factory implements SourceFactory {

        private final app.io.error.DataReader.Factory dataSourceFactory;
        private extractor.ExtractorProvider extractorsFactory;

        @Nullable
        private String customCacheKey;
        @Nullable
        private Object tag;

        private buHq3b8As1_2 drmSessionManagerProvider;
        private LoadErrorPolicy loadErrorHandlingPolicy;
        /**
         * Passed unchanged to each source and on to each of its periods.
         */
        private int continueLoadingCheckIntervalBytes;

        /**
         * True only while a caller-supplied provider is in place; setDrmSessionManagerProvider
         * sets it back to false when it falls back to the default.
         */
        private boolean drmProviderSet;

        /**
         * Creates a new factory for progressive video media source.
         *
         * @param dataSourceFactory {@link app.io.error.DataReader.Factory} for data extraction.
         */
        public Factory(app.io.error.DataReader.Factory dataSourceFactory) {
            this(dataSourceFactory, new extractor.DefaultExtractorProvider());
        }

        /**
         * Creates a new factory for progressive video media source.
         *
         * @param dataSourceFactory {@link app.io.error.DataReader.Factory} for data extraction.
         * @param extractorsFactory {@link extractor.ExtractorProvider} passed to the created periods.
         */

        public Factory(app.io.error.DataReader.Factory dataSourceFactory, extractor.ExtractorProvider extractorsFactory) {
            this.dataSourceFactory = dataSourceFactory;
            this.extractorsFactory = extractorsFactory;
            // Defaults are the ajsIqVFNM7_2 provider, DefaultLoadErrorPolicy and an interval of
            // 1024*1024 = 1,048,576 bytes.
            drmSessionManagerProvider = new com.google.android.exoplayer2.drm.ajsIqVFNM7_2();
            loadErrorHandlingPolicy = new app.io.error.DefaultLoadErrorPolicy();
            continueLoadingCheckIntervalBytes = 1024*1024;
        }

        @Deprecated
        public StreamMediaSource createMediaSource(Uri uri) {
            // Wraps the Uri in a new item through the MQPbWn8i9j builder, then takes the same path
            // as the item overload.
            return createMediaSource(new PTEW2I6hhQ_2.MQPbWn8i9j().iqgRtmFmkh(uri).j1Mc4ZxRGt());
        }

        public StreamMediaSource createMediaSource(PTEW2I6hhQ_2 mediaItem) {
            com.google.android.exoplayer2.util.j1Mc4ZxRGt.PMU5j3d7Qx(mediaItem.ZL36XNi8me);
            PTEW2I6hhQ_2.TT3ecg3zuB_2 playbackProperties = mediaItem.ZL36XNi8me;
            // Values already on the item win; a factory value fills in only when the item's field
            // is null and the factory holds one. Example: item without a tag but with a cache key,
            // factory tag set, so only the needsTag branch runs.
            boolean needsTag = playbackProperties.jPTKLKZq5y == null && tag != null;
            boolean needsCustomCacheKey =
                    playbackProperties.Q2wVjfzlVX == null && customCacheKey != null;
            if (needsTag && needsCustomCacheKey) {
                mediaItem = mediaItem.j1Mc4ZxRGt().jPTKLKZq5y(tag).ZL36XNi8me(customCacheKey).j1Mc4ZxRGt();
            } else if (needsTag) {
                mediaItem = mediaItem.j1Mc4ZxRGt().jPTKLKZq5y(tag).j1Mc4ZxRGt();
            } else if (needsCustomCacheKey) {
                mediaItem = mediaItem.j1Mc4ZxRGt().ZL36XNi8me(customCacheKey).j1Mc4ZxRGt();
            }
            PTEW2I6hhQ_2 mediaItem1 = mediaItem;

            return new StreamMediaSource(
                    mediaItem1,
                    dataSourceFactory,
                    extractorsFactory,
                    drmSessionManagerProvider.j1Mc4ZxRGt(mediaItem1),
                    loadErrorHandlingPolicy,
                    continueLoadingCheckIntervalBytes);
        }

        /**
         * Uses the given {@link LyAoVDTyyg_2} for every media item, or the default provider if
         * {@code null} is passed.
         */
        public Factory setDrmSessionManager(@Nullable LyAoVDTyyg_2 drmSessionManager) {
            // Routed through setDrmSessionManagerProvider so drmProviderSet follows the choice:
            // false for null, true for the wrapping lambda.
            if (drmSessionManager == null) {
                setDrmSessionManagerProvider(null);
            } else {
                setDrmSessionManagerProvider(mediaItem -> wrapDrmSessionManager(drmSessionManager, mediaItem));
            }
            return this;
        }

        /**
         * Ignores mediaItem and returns drmSessionManager as is, so every item shares one manager.
         */
        private static LyAoVDTyyg_2 wrapDrmSessionManager(
                LyAoVDTyyg_2 drmSessionManager, PTEW2I6hhQ_2 mediaItem) {
            return drmSessionManager;
        }

        /**
         * Sets the {@link buHq3b8As1_2} to be used to acquire the
         * {@link LyAoVDTyyg_2} for the created {@link StreamMediaSource}. The default value is
         * {@link com.google.android.exoplayer2.drm.ajsIqVFNM7_2}.
         *
         * <p>If {@code null} is specified, the default {@link com.google.android.exoplayer2.drm.ajsIqVFNM7_2}
         * will be used.
         *
         * @param drmSessionManagerProvider The {@link buHq3b8As1_2}.
         * @return This factory, for convenience.
         */
        public Factory setDrmSessionManagerProvider(
                @Nullable buHq3b8As1_2 drmSessionManagerProvider) {
            if (drmSessionManagerProvider != null) {
                this.drmSessionManagerProvider = drmSessionManagerProvider;
                drmProviderSet = true;
            } else {
                this.drmSessionManagerProvider = new com.google.android.exoplayer2.drm.ajsIqVFNM7_2();
                drmProviderSet = false;
            }
            return this;
        }

        /**
         * Sets the {@link LoadErrorPolicy} to be used while loading the source.
         * The default value is {@link app.io.error.DefaultLoadErrorPolicy}.
         *
         * @param loadErrorHandlingPolicy A {@link LoadErrorPolicy}. If null is passed the
         *                                {@link app.io.error.DefaultLoadErrorPolicy} is used.
         * @return This factory, for convenience.
         */
        public Factory setLoadErrorHandlingPolicy(
                @Nullable LoadErrorPolicy loadErrorHandlingPolicy) {
            this.loadErrorHandlingPolicy =
                    loadErrorHandlingPolicy != null ? loadErrorHandlingPolicy : new app.io.error.DefaultLoadErrorPolicy();
            return this;
        }

    }

    private final PTEW2I6hhQ_2 mediaItem;
    /**
     * Taken from mediaItem's ZL36XNi8me in the constructor; createPeriod reads its j1Mc4ZxRGt and
     * Q2wVjfzlVX values for each period.
     */
    private final PTEW2I6hhQ_2.TT3ecg3zuB_2 localConfiguration;
    private final app.io.error.DataReader.Factory dataSourceFactory;
    private final extractor.ExtractorProvider extractorsFactory;
    private final LyAoVDTyyg_2 drmSessionManager;
    private final LoadErrorPolicy loadErrorHandlingPolicy;
    private final int continueLoadingCheckIntervalBytes;
    /**
     * Latest duration reported by a period, or the constructor's not-known value until a report
     * arrives.
     */
    private long durationUs;
    /**
     * Together with dynamic, holds the last flags a period reported; both start false.
     */
    private boolean liveStream;
    private boolean dynamic;

    /**
     * True from construction until the first onSourceInfoRefreshed call; while true,
     * refreshSourceInfo wraps the window so its F0N9qaYdsq flag is set.
     */
    private boolean placeholderTimeline;

    /**
     * Stored by prepareSourceImpl and attached by createPeriod to each new DataReader when not
     * null.
     */
    @Nullable
    private app.io.error.TransferObserver mediaTransferListener;

    /**
     * Reached through Factory.createMediaSource, which supplies the DRM manager already chosen for
     * this item.
     */
    StreamMediaSource(
            PTEW2I6hhQ_2 mediaItem,
            app.io.error.DataReader.Factory dataSourceFactory,
            extractor.ExtractorProvider extractorsFactory,
            LyAoVDTyyg_2 drmSessionManager,
            LoadErrorPolicy loadErrorHandlingPolicy,
            int continueLoadingCheckIntervalBytes) {
        this.localConfiguration = com.google.android.exoplayer2.util.j1Mc4ZxRGt.PMU5j3d7Qx(mediaItem.ZL36XNi8me);
        this.mediaItem = mediaItem;
        this.dataSourceFactory = dataSourceFactory;
        this.extractorsFactory = extractorsFactory;
        this.drmSessionManager = drmSessionManager;
        this.loadErrorHandlingPolicy = loadErrorHandlingPolicy;
        this.continueLoadingCheckIntervalBytes = continueLoadingCheckIntervalBytes;
        this.placeholderTimeline = true;
        // Marks the duration as not known yet.
        this.durationUs = -9223372036854775807L;
    }


    // StreamMediaPeriod.Listener implementation.

    @Override
    public void onSourceInfoRefreshed(
            long durationUs, boolean isLiveStream, boolean dynamic) {
        // If we already have the duration from a previous source info refresh, use it.
        durationUs = durationUs == -9223372036854775807L ? this.durationUs : durationUs;
        // The first call always passes this check because placeholderTimeline starts true; later,
        // a report equal to the stored values returns without republishing. Example: stored
        // 5,000,000 µs, not live, not dynamic; a report with the not-known duration, false, false
        // resolves to 5,000,000 and returns here.
        if (!this.placeholderTimeline
                && this.durationUs == durationUs
                && this.liveStream == isLiveStream
                && this.dynamic == dynamic) {
            return;
        }
        // Storing the values and clearing the placeholder flag before refreshSourceInfo makes it
        // build the window from them without the placeholder wrapper.
        this.durationUs = durationUs;
        this.liveStream = isLiveStream;
        this.dynamic = dynamic;
        this.placeholderTimeline = false;
        refreshSourceInfo();
    }

    // Inherited source methods.

    @Override
    public PTEW2I6hhQ_2 getMediaItem() {
        return mediaItem;
    }

    /**
     * The observer is stored before periods exist so createPeriod can attach it; the DRM manager
     * is prepared here and released in releaseSourceImpl, and a placeholder window is published at
     * once so one exists before any period reports.
     */
    @Override
    protected void prepareSourceImpl(@Nullable app.io.error.TransferObserver mediaTransferListener) {
        this.mediaTransferListener = mediaTransferListener;
        drmSessionManager.prepare();
        refreshSourceInfo();
    }

    @Override
    public void maybeThrowSourceInfoRefreshError() {
        // Do nothing.
    }

    /**
     * Each call creates its own DataReader, so periods never share one. Passing this as listener
     * is how periods reach onSourceInfoRefreshed; periods created before prepareSourceImpl get no
     * transfer observer.
     */
    @Override
    public SourcePeriod createPeriod(
            PlayableSource.PeriodId id, app.io.error.BufferAllocator allocator, long startPositionUs) {
        app.io.error.DataReader dataSource = dataSourceFactory.create();
        if (mediaTransferListener != null) {
            dataSource.addTransferListener(mediaTransferListener);
        }
        return new StreamMediaPeriod(
                localConfiguration.j1Mc4ZxRGt,
                dataSource,
                extractorsFactory,
                drmSessionManager,
                createDrmEventDispatcher(id),
                loadErrorHandlingPolicy,
                createEventDispatcher(id),
                this,
                allocator,
                localConfiguration.Q2wVjfzlVX,
                continueLoadingCheckIntervalBytes);
    }

    /**
     * Accepts only periods built by createPeriod; any other SourcePeriod fails the cast.
     */
    @Override
    public void releasePeriod(SourcePeriod mediaPeriod) {
        ((StreamMediaPeriod) mediaPeriod).release();
    }

    @Override
    protected void releaseSourceImpl() {
        drmSessionManager.release();
    }

    // Internal methods.

    private void refreshSourceInfo() {
        // Built from the current durationUs, liveStream and dynamic, so before any report it
        // carries the constructor's not-known duration.
        KLFjrQ9GLK_2 timeline = new FixedTimeline(durationUs, liveStream, false,
                dynamic, null, mediaItem);
        if (placeholderTimeline) {
            // Flag the window while no real source info has arrived yet.
            timeline = new DeviceKeyRegistry(timeline) {
                @Override
                public KLFjrQ9GLK_2.MQPbWn8i9j aj4FlCE329(int windowIndex, KLFjrQ9GLK_2.MQPbWn8i9j window,
                            long defaultPositionProjectionUs) {
                    // The wrapped window is filled first and the flag forced to true afterwards,
                    // so it is set whatever the wrapped code wrote.
                    super.aj4FlCE329(windowIndex, window, defaultPositionProjectionUs);
                    window.F0N9qaYdsq = true;
                    return window;
                }
            };
        }
        // Called for the placeholder during prepare and again for each changed report.
        publishTimeline(timeline);
    }

}
