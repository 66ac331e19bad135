/*
 * Static helpers that set a tooltip or a content description on a SupportMenuItem and pass back
 * the MenuItem that the setter returns, so calls can be chained.
 */
package app.menu;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.internal.view.SupportMenuItem;

public final class MenuItemDescriptions {

    @NonNull
    public static MenuItem setTooltip(SupportMenuItem supportMenuItem, @Nullable CharSequence charSequence) {
         return supportMenuItem.setTooltipText(charSequence);
    }

    @NonNull
    public static MenuItem setContentDescription(SupportMenuItem supportMenuItem, @Nullable CharSequence charSequence) {
        return supportMenuItem.setContentDescription(charSequence);
    }
}
