/*
 * Exposes a never-null set of Glide RequestManager instances.
 */
package lifecycle;

import androidx.annotation.NonNull;

import com.bumptech.glide.RequestManager;

import java.util.Set;

public interface RequestManagerProvider {
    @NonNull
    Set<RequestManager> getRequestManagers();

}
