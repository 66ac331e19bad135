package pgs;

import text.AutoUiState;
import text.SubtitleCue;

import java.util.List;

/**
 * Exposes one event time at 0 and returns the same cue list for every time queried; the next-event
 * query always answers -1.
 */
final class PgsSubtitle implements AutoUiState {

  private final List<SubtitleCue> cues;

  public PgsSubtitle(List<SubtitleCue> cues) {
    this.cues = cues;
  }

  @Override
  public int getEventTimeCount() {
    return 1;
  }

  @Override
  public long getEventTime(int index) {
    return 0L;
  }

  @Override
  public int getNextEventTimeIndex(long timeUs) {
    return -1;
  }

  @Override
  public List<SubtitleCue> getCues(long timeUs) {
    return cues;
  }
}
