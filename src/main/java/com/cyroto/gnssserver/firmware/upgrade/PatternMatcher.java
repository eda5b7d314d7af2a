package com.cyroto.gnssserver.firmware.upgrade;

import android.support.annotation.NonNull;

/**
 * Finds the pattern as a contiguous run, even when it is split across calls.
 */
public class PatternMatcher implements FrameMatcher {
  private byte[] pattern;
  private int patternLength = 0;
  private int matchedCount = 0;

  public PatternMatcher(byte[] pattern) {
    setPattern(pattern);
  }

  @Override
  public int match(@NonNull byte[] data) {
    return scan(data);
  }

  /**
   * all bytes match pattern -> 1
   * <p>
   * wait for more bytes -> 0
   */
  private int scan(@NonNull byte[] data) {

    // An empty frame keeps the partial-match state and asks for more.
    if (data.length == 0) {
      return 0;
    }

    for (int i = 0; i < data.length; i++) {
      if (pattern[matchedCount] == data[i]) {
        if (matchedCount == patternLength - 1) {
          matchedCount = 0;
          // Bytes after the match in the same array are dropped, and the state resets for the next
          // frame.
          return 1;
        } else {
          matchedCount += 1;
        }
      } else {
        // After a mismatch, keep the longest pattern prefix that ends with the current byte.
        matchedCount = fallback(matchedCount, data[i]);
      }
    }

    // not all matched, wait for more
    if (matchedCount < patternLength) {
      return 0;
    }

    // logic error, should not happen.
    return -1;
  }

  /**
   * Length of the longest pattern prefix that is a suffix of pattern[0..matched-1] followed by b.
   */
  private int fallback(int matched, byte b) {
    for (int k = matched; k > 0; k--) {
      if (pattern[k - 1] != b) {
        continue;
      }
      boolean ok = true;
      for (int j = 0; j < k - 1; j++) {
        if (pattern[j] != pattern[matched - k + 1 + j]) {
          ok = false;
          break;
        }
      }
      if (ok) {
        return k;
      }
    }
    return 0;
  }

  /**
   * Does not reset matchedCount; it must stay smaller than the new pattern's length.
   */
  public void setPattern(@NonNull byte[] pattern) {
    this.pattern = pattern;
    this.patternLength = pattern.length;
  }
}
