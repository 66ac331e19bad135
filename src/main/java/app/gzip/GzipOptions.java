/*
 * Holds mutable settings for producing gzip output: a buffer size, a Deflater compression level,
 * an OS type, a comment, a file name and a modification time. Only the compression level is
 * checked when it is set.
 */
package app.gzip;

import java.util.zip.Deflater;

public class GzipOptions {

    private int bufferSize = 512;
    private int compressionLevel = Deflater.DEFAULT_COMPRESSION;
    private int osType = 255;
    private String comment;
    private String fileName;
    private long modifiedTime;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setOsType(int osType) {
        this.osType = osType;
    }

    public void setModifiedTime(long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public void setCompressionLevel(int compressionLevel) {
        // The accepted range is -1 to 9, where -1 is Deflater.DEFAULT_COMPRESSION. A value such as
        // 10 throws before the field is assigned, so the previous level stays.
        if (compressionLevel < -1 || compressionLevel > 9) {
            throw new IllegalArgumentException("Invalid gzip compression level: " + compressionLevel);
        }
        this.compressionLevel = compressionLevel;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
