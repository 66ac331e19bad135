/*
 * Decodes one sample of PGS bitmap subtitles into cues. decode loads the bytes, inflates them
 * first if they start with a zlib header, and then walks the 3-byte-headed segments. Each segment
 * goes to the frame builder, which accumulates the composition window, palette and run-length
 * bitmap. An end segment makes the builder emit a positioned bitmap cue and clear itself. The
 * buffers, inflater and builder are reused across calls, so one decoder must not decode two
 * samples at once.
 */
package pgs;

import text.AutoUiState;
import text.MatterCatBean;
import text.PlainTrajectoryRenderer;
import text.SubtitleCue;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.util.ParsableByteArray;
import com.google.android.exoplayer2.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.Inflater;

/**
 * A subtitle decoder for PGS subtitles.
 */
public final class PgsDecoder extends MatterCatBean {

  private final ParsableByteArray inputBuffer;
  private final ParsableByteArray inflatedBuffer;
  @Nullable
  private Inflater inflater;
  private final PgsFrameBuilder frameBuilder;

  public PgsDecoder() {
    super("PgsDecoder");
    inputBuffer = new ParsableByteArray();
    inflatedBuffer = new ParsableByteArray();
    frameBuilder = new PgsFrameBuilder();
  }

  /**
   * If inflation fails, the buffer is left as it was and is parsed as raw segments.
   */
  private void inflateIfCompressed(ParsableByteArray buffer) {
    // A leading 0x78 byte marks zlib-compressed data.
    if (buffer.bytesLeft() > 0
        && buffer.peekUnsignedByte() == 0x78) {
      // Created only when compressed input is first seen, then reused.
      if (inflater == null) {
        inflater = new Inflater();
      }
      if (Util.inflate(buffer, inflatedBuffer, inflater)) {
        buffer.reset(inflatedBuffer.getData(), inflatedBuffer.limit());
      }
    }
  }

  @Nullable
  private static SubtitleCue parseSegment(ParsableByteArray buffer,
      PgsFrameBuilder frameBuilder) {
    int limit = buffer.limit();
    int segmentType = buffer.readUnsignedByte();
    int segmentLength = buffer.readUnsignedShort();
    // Each segment has a 1-byte type and a 2-byte length. The position is forced to this computed
    // start afterwards, so a reader that consumes too few bytes, or returns early on bad data,
    // never misaligns the next segment.
    int nextSegmentStartPosition = buffer.getPosition() + segmentLength;
    if (nextSegmentStartPosition > limit) {
      // Jumping to the limit leaves fewer than 3 bytes, which ends the loop in decode.
      buffer.setPosition(limit);
      return null; // Malformed segment: dataLength too long for buffer size.
    }

    SubtitleCue cue = null;
    switch (segmentType) {
      case 0x16:
        frameBuilder.readPresentationComposition(buffer, segmentLength);
        break;
      case 0x15:
        frameBuilder.readObjectData(buffer, segmentLength);
        break;
      case 0x14:
        frameBuilder.readPalette(buffer, segmentLength);
        break;
      case 0x80:
        cue = frameBuilder.buildCue();
        frameBuilder.reset();
        break;
      default:
        // Do nothing.
        break;
    }

    buffer.setPosition(nextSegmentStartPosition);
    return cue;
  }

  @Override
  protected AutoUiState decode(byte[] data,
      int size, boolean reset) throws PlainTrajectoryRenderer {
    inputBuffer.reset(data, size);
    inflateIfCompressed(inputBuffer);
    // Discards any partial frame left over from the previous sample.
    frameBuilder.reset();
    List<SubtitleCue> cues = new ArrayList<>();
    // Three bytes is the smallest segment header; trailing bytes shorter than that are ignored.
    while (inputBuffer.bytesLeft() >= 3) {
      SubtitleCue cue = parseSegment(inputBuffer, frameBuilder);
      if (cue != null) {
        cues.add(cue);
      }
    }
    return new PgsSubtitle(Collections.unmodifiableList(cues));
  }

  private static final class PgsFrameBuilder {

    private final ParsableByteArray bitmapData;
    private final int[] palette;
    private boolean hasPalette;
    private int bitmapWidth;
    private int bitmapHeight;
    private int windowX;
    private int windowY;
    private int videoWidth;
    private int videoHeight;

    public PgsFrameBuilder() {
      bitmapData = new ParsableByteArray();
      palette = new int[256];
    }

    /**
     * Resets the frame builder, discarding any data accumulated in the current frame. Failing to do
     * this will cause frame with stale data on the next frame build.
     */
    public void reset() {
      videoWidth = 0;
      videoHeight = 0;
      windowX = 0;
      windowY = 0;
      bitmapWidth = 0;
      bitmapHeight = 0;
      bitmapData.reset(0);
      hasPalette = false;
    }

    private void readPresentationComposition(ParsableByteArray buffer, int length) {
      // The reads below consume exactly 19 bytes: 2 + 2 + 11 skipped + 2 + 2.
      if (length < 19) {
        return; // invalid
      }
      videoWidth = buffer.readUnsignedShort();
      videoHeight = buffer.readUnsignedShort();
      buffer.skipBytes(11); // Skip the fields between the video size and the window position.
      windowX = buffer.readUnsignedShort();
      windowY = buffer.readUnsignedShort();
    }

    private void readPalette(ParsableByteArray buffer, int length) {
      // 2 header bytes plus 5 bytes per entry. For example, length 12 gives 12 % 5 = 2 and
      // entryCount = 12 / 5 = 2.
      if (length % 5 != 2) {
        return; // invalid
      }
      buffer.skipBytes(2); // Skip the palette header.
      Arrays.fill(palette, 0);
      int entryCount = length / 5;
      for (int i = 0; i < entryCount; i++) {
        int index = buffer.readUnsignedByte();
        int y = buffer.readUnsignedByte();
        int cr = buffer.readUnsignedByte();
        int cb = buffer.readUnsignedByte();
        int a = buffer.readUnsignedByte();
        // Converts luma and chroma to RGB. For example, y=128, cr=128, cb=128 gives r=g=b=128.
        // Results outside 0..255 are clamped below, and alpha becomes the top byte.
        int r = (int) (y + (1.4020 * (cr - 128))) ;
        int g = (int) (y - (0.34414 * (cb - 128)) - (0.71414 * (cr - 128)));
        int b = (int) (y + (1.772 * (cb - 128)));
        palette[index] =
            (a << 24)
            | (Util.constrainValue(r, 0, 255) << 16)
            | (Util.constrainValue(g, 0, 255) << 8)
            | (Util.constrainValue(b, 0, 255));

      }
      hasPalette = true;
    }

    private void readObjectData(ParsableByteArray buffer, int length) {
      if (length < 4) {
        return; // Not enough data for the object header.
      }

      buffer.skipBytes(3); // Skip the object header fields before the flags.
      boolean isBaseHeader = (buffer.readUnsignedByte() & 0x80) != 0;
      // The 4 bytes counted here are the 3 skipped header bytes and the flag byte.
      length -= 4;
      if (isBaseHeader) {
        if (length < 7) {
          return; // Not enough data for the data length and bitmap size.
        }
        int objectDataLength = buffer.readUnsignedInt24();
        if (objectDataLength < 4) {
          return; // invalid
        }
        bitmapWidth = buffer.readUnsignedShort();
        bitmapHeight = buffer.readUnsignedShort();
        // objectDataLength includes the 4 bytes of width and height just read, so only the
        // remainder is reserved for pixel data.
        bitmapData.reset(objectDataLength - 4);
        length -= 7;
      }
      // A segment without the base flag appends to the bitmap started earlier, so one bitmap can
      // span several segments. Each copy is capped at the space left in bitmapData.
      int bufferPosition = bitmapData.getPosition();
      int bufferLimit = bitmapData.limit();
      if (bufferPosition < bufferLimit && length > 0) {
        int bytesToRead = Math.min(length, bufferLimit - bufferPosition);
        buffer.readBytes(bitmapData.getData(), bufferPosition, bytesToRead);
        bitmapData.setPosition(bufferPosition + bytesToRead);
      }
    }

    @Nullable
    public SubtitleCue buildCue() {
      // A cue is built only when the composition, the palette and a completely filled bitmap are
      // all present; a partially received bitmap fails the position == limit check.
      if (videoWidth == 0 || videoHeight == 0
          || bitmapWidth == 0 || bitmapHeight == 0
          || bitmapData.limit() == 0
          || bitmapData.getPosition() != bitmapData.limit()
          || !hasPalette) {
        return null;
      }
      bitmapData.setPosition(0);
      int[] colors = new int[bitmapWidth * bitmapHeight];
      int colorsIndex = 0;
      // Run-length decoding: a zero byte introduces a run of one color.
      while (colorsIndex < colors.length) {
        int colorIndex = bitmapData.readUnsignedByte();
        if (colorIndex != 0) {
          colors[colorsIndex++] = palette[colorIndex];
        } else {
          int switchBits = bitmapData.readUnsignedByte();
          if (switchBits != 0) {
            // Examples: 0x05 gives 5 pixels of color 0. 0x85 gives 5 pixels of the palette color
            // named by the next byte. 0x41 followed by 0x00 gives (1 << 8) | 0 = 256 pixels. A
            // second byte of 0 adds no pixels.
            int runLength = (switchBits & 0x40) == 0 ? (switchBits & 0x3F)
                : (((switchBits & 0x3F) << 8) | bitmapData.readUnsignedByte());
            int color = (switchBits & 0x80) == 0 ? 0 : palette[bitmapData.readUnsignedByte()];
            Arrays.fill(
                colors, colorsIndex, Math.min(colorsIndex + runLength, colors.length), color);
            colorsIndex += runLength;
          }
        }
      }
      Bitmap bitmap = Bitmap.createBitmap(colors, bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
      return new SubtitleCue.Builder()
          .setBitmap(bitmap)
          .setPosition(windowX / (float) videoWidth)
          .setPositionAnchor(0)
          .setLine(windowY / (float) videoHeight, 0)
          .setLineAnchor(0)
          .setSize((float) bitmapWidth / videoWidth)
          .setBitmapHeight((float) bitmapHeight / videoHeight)
          .build();
    }

  }

}
