package app.compat.exception

import app.platform.ThrowableStrategy

open class AddSuppressedStrategy : ThrowableStrategy() {
    // An unknown SDK version counts as new enough
    private fun isSdkAtLeast(version: Int): Boolean {
        val sdkInt = SdkVersion.sdkInt
        return sdkInt == null || sdkInt >= version
    }

    override fun addSuppressed(
        cause: Throwable,
        exception: Throwable,
    ) {
        // Throwable.addSuppressed exists from API 19; older devices use the base strategy instead.
        if (isSdkAtLeast(19)) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    private object SdkVersion {
        // Build.VERSION.SDK_INT read by reflection; null when unavailable or not positive
        @JvmField
        val sdkInt: Int? =
            try {
                // A non-Int value or any failure, such as running off Android, gives null.
                Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
            } catch (e: Throwable) {
                null
            }?.takeIf { it > 0 }
    }
}
