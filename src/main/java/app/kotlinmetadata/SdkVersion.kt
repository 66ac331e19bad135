/*
 * Version subclass that judges SDK compatibility against the shared V1_6 reference, with a flag
 * that marks pre-release builds.
 */
package app.kotlinmetadata

class SdkVersion(
    versionArray: IntArray,
    private val preRelease: Boolean
) : Version(*versionArray) {
    constructor(vararg numbers: Int) : this(numbers, false)

    // Check SDK version is compatible
    fun isCompatible(): Boolean {
        // 1.0 is rejected before anything else. A pre-release defers to isCompatibleWith(V1_6),
        // and a release needs V1_6's major and a minor at most one above V1_6's.
        return if (this.major == 1 && minor == 0) {
            false
        } else if (preRelease) {
            isCompatibleWith(V1_6)
        } else {
            (major == V1_6.major && minor <= V1_6.minor + 1)
        }
    }

    companion object {
        @JvmField
        val V1_6 = SdkVersion(1, 6, 0)

        @JvmField
        val EMPTY = SdkVersion()
    }
}
