/*
 * Holds a list of version numbers and can read one from a stream: first a big-endian int count,
 * then that many int components, read in order.
 */
package app.kotlinmetadata

import java.io.DataInputStream
import java.io.IOException
import java.io.InputStream

class BinaryVersion(vararg numbers: Int) : Version(*numbers) {
    companion object {
        @JvmField
        val CURRENT = BinaryVersion(1, 0, 7)
        @JvmField
        val EMPTY = BinaryVersion()

        @Throws(IOException::class)
        fun readFrom(stream: InputStream): BinaryVersion {
            val dataInputStream = DataInputStream(stream)
            // The first int is the count of version components that follow
            val numbers: IntArray = (1..dataInputStream.readInt()).map {
                dataInputStream.readInt()
            }.toIntArray()
            return BinaryVersion(*numbers)
        }
    }

    fun isCompatible(): Boolean {
        return isCompatibleWith(CURRENT)
    }
}
