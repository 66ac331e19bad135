package media.seek;

import android.util.Pair;

import extractor.SeekMap;
import extractor.SeekPoint;

import com.google.android.exoplayer2.metadata.id3.MlltFrame;
import com.google.android.exoplayer2.util.Util;

/**
 * A {@link KeyStorage} implementation based on {@link MlltFrame} data.
 */
 /* package */ final class MlltSeekMap implements KeyStorage {

  private final long[] positions;
  private final long[] timesMs;
  private final long durationUs;
  /**
   * Only fromFrame calls this. Its arrays always have at least one entry, so timesMs[length - 1]
   * exists.
   */
  private MlltSeekMap(long[] positions, long[] timesMs, long lastFrameDurationUs) {
    this.positions = positions;
    this.timesMs = timesMs;
    // -9223372036854775807L marks an unset duration; it is then taken from the last reference time.
    durationUs =
        lastFrameDurationUs == -9223372036854775807L
            ? com.google.android.exoplayer2.C.MQPbWn8i9j(timesMs[timesMs.length - 1])
            : lastFrameDurationUs;
  }


  @Override
  public long getDurationUs() {
    return durationUs;
  }

  @Override
  public long getDefaultPositionUs() {
    return -1;
  }
  @Override
  public boolean isSeekable() {
    return true;
  }

  @Override
  public SeekMap.SeekPoints getSeekPoints(long timeUs) {
    // Returns a single seek point. Past the last reference, its time is the last reference time
    // rather than the requested one.
    long timeMs = com.google.android.exoplayer2.C.Q4Zrbmj562(Util.PUFITqHp97(timeUs, 0, durationUs));
    Pair<Long, Long> timeMsAndPosition = interpolate(timeMs, timesMs, positions);
    long timeUsSeekPoint = com.google.android.exoplayer2.C.MQPbWn8i9j(timeMsAndPosition.first);
    long positionBytesSeekPoint = timeMsAndPosition.second;
    return new SeekMap.SeekPoints(new SeekPoint(timeUsSeekPoint, positionBytesSeekPoint));

  }

  @Override
  public long timeUsAtPosition(long position) {
    // Positions beyond the last reference map to the last reference time.
    return com.google.android.exoplayer2.C.MQPbWn8i9j(interpolate(position, positions, timesMs).second);
  }

  /**
   * Returns a pair of {@code x} (first element) and the y value linearly interpolated at {@code x}
   * between the surrounding reference points (second element). If the closest reference point at or
   * below {@code x} is the last one, that reference point is returned instead.
   */
  private static Pair<Long, Long> interpolate(long x, long[] xReferenceData, long[] yReferenceData) {
    // The returned index is used as the lower neighbour and index + 1 as the upper one.
    int referenceIndex = Util.iqgRtmFmkh(xReferenceData, x, true, true);
    long xLowerReference = xReferenceData[referenceIndex];
    long yLowerReference = yReferenceData[referenceIndex];
    if (referenceIndex == xReferenceData.length - 1) {
      return Pair.create(xLowerReference, yLowerReference);
    }
    long xUpperReference = xReferenceData[referenceIndex + 1];
    long yUpperReference = yReferenceData[referenceIndex + 1];
    // Equal x values would divide by zero, so the lower y is used. E.g. x 700 between (500, 1000)
    // and (900, 2000) gives 0.5 and y 1500.
    double proportion =
        xUpperReference == xLowerReference
            ? 0.0
            : ((double) x - xLowerReference) / (xUpperReference - xLowerReference);
    // The cast truncates toward zero.
    long y = (long) (proportion * (yUpperReference - yLowerReference)) + yLowerReference;
    return Pair.create(x, y);
  }

  /**
   * Creates a MlltSeekMap from the reference points of an MLLT frame.
   *
   * @param firstFrameOffsetBytes The file offset of the first frame.
   * @param mlltFrame The MLLT (MPEG location lookup table) frame.
   * @param lastFrameDurationUs The duration in microseconds, or -9223372036854775807L to take it
   *     from the frame.
   * @return The MlltSeekMap.
   */
  public static MlltSeekMap fromFrame(
      long firstFrameOffsetBytes, MlltFrame mlltFrame, long lastFrameDurationUs) {
    // TYRyeQxQQP must have at least as many entries as F0N9qaYdsq, since the loop indexes both.
    int referenceCount = mlltFrame.F0N9qaYdsq.length;
    long position = firstFrameOffsetBytes;
    long[] mltIndexPositions = new long[referenceCount + 1];
    long[] mltIndexTimeMs = new long[referenceCount + 1];
    // Point 0 is the first frame at time 0, so the arrays hold referenceCount + 1 entries.
    mltIndexPositions[0] = firstFrameOffsetBytes;
    mltIndexTimeMs[0] = 0L;
    long timeMs = 0;
    for (int i = 1; i <= referenceCount; i++) {
      // Points accumulate. With offset 100 and per-step byte sums 400 and 410, positions are 100,
      // 500 and 910.
      position += mlltFrame.u69Q8rmrcY + mlltFrame.F0N9qaYdsq[i - 1];
      timeMs += mlltFrame.ajsIqVFNM7 + mlltFrame.TYRyeQxQQP[i - 1];
      mltIndexPositions[i] = position;
      mltIndexTimeMs[i] = timeMs;
    }
    return new MlltSeekMap(mltIndexPositions, mltIndexTimeMs, lastFrameDurationUs);
  }
}
