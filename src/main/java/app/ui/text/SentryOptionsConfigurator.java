/*
 * Singleton Sentry options callback whose configure step leaves the supplied options unchanged.
 */
package app.ui.text;

import io.sentry.Sentry;
import io.sentry.SentryOptions;

public final class SentryOptionsConfigurator
        implements Sentry.OptionsConfiguration {

    public static final SentryOptionsConfigurator INSTANCE = new SentryOptionsConfigurator();

    private SentryOptionsConfigurator() {
    }

    @Override
    public void configure(SentryOptions sentryOptions) {
    }
}
