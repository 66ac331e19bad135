/*
 * Stores a version's numeric parts and orders, compares and prints them. Parts not supplied read
 * as -1, so Version(1, 2) equals Version(1, 2, -1) and both print as 1.2.
 */
package app.kotlinmetadata

abstract class Version(vararg numbers: Int) {

    private val numbers = numbers
    /**
     * Missing parts default to -1, so Version(1) has minor -1 and fails isAtLeast(1, 0, 0).
     */
    val major = numbers.getOrElse(0) { -1 }
    val minor = numbers.getOrElse(1) { -1 }
    private val patch = numbers.getOrElse(2) { -1 }
    private val extras = numbers.let { if (it.size > 3) it.drop(3) else listOf() }

    /**
     * Compares part by part and stops at the first difference: Version(1, 3) is at least 1.2.9
     * because minor 3 > 2, without looking at patch.
     */
    fun isAtLeast(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major > major) return true
        if (this.major < major) return false
        if (this.minor > minor) return true
        if (this.minor < minor) return false
        return this.patch >= patch
    }

    fun isAtMost(major: Int, minor: Int, patch: Int): Boolean {
        if (this.major < major) return true
        if (this.major > major) return false
        if (this.minor < minor) return true
        if (this.minor > minor) return false
        return this.patch <= patch
    }

    /**
     * 检查自身版本要求和传入的版本是否兼容。
     * 主版本为 0 时，要求传入版本的主版本也为 0 且次版本相同
     * 否则要求主版本相同，且自身次版本不大于传入版本的次版本
     */
    protected fun isCompatibleWith(ourVersion: Version): Boolean {
        if (this.major == 0) {
            return ourVersion.major == 0 && this.minor == ourVersion.minor
        }
        return this.major == ourVersion.major && this.minor <= ourVersion.minor
    }

    fun isAtLeast(version: Version): Boolean {
        return isAtLeast(version.major, version.minor, version.patch)
    }

    fun toArray(): IntArray = numbers

    override fun equals(other: Any?): Boolean {
        // Requires the exact same runtime class, so two different subclasses with equal numbers
        // are not equal.
        if (other == null || javaClass != other.javaClass) return false

        other as Version

        return major == other.major &&
                minor == other.minor &&
                patch == other.patch &&
                extras == other.extras
    }

    override fun hashCode(): Int {
        var result = major
        result += 31 * result + minor
        result += 31 * result + patch
        result += 31 * result + extras.hashCode()
        return result
    }

    /**
     * 只保留第一个 -1 之前的部分
     */
    override fun toString(): String {
        // Version(1, 2, -1, 4) prints 1.2, while a leading -1 or no numbers at all prints unknown.
        return toArray()
            .takeWhile { it != -1 }
            .takeIf { it.isNotEmpty() }
            ?.joinToString(".") ?: "unknown"
    }

    companion object
}
