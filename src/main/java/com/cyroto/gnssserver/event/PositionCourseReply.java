/*
 * Reply event bundling a receiver command with a position, a course and one double value; all
 * three are stored as passed, with no checks, and read back through their getters.
 */
package com.cyroto.gnssserver.event;

import com.cyroto.gnssserver.gnss.data.receiver.Course;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;

public class PositionCourseReply  extends ReceiverResponse {
  /**
   * The 0.0 initializer never survives, since the only constructor always assigns value.
   */
  private double value = 0.0;
  private PositionInfo position;
 
  private Course course;

  public PositionCourseReply(EnumReceiverCmd cmd, PositionInfo position, Course course, double value) {
    super(cmd);
    this.position = position;
    this.course = course;
    this.value = value;
  }

  public PositionInfo getPosition() {
    return position;
  }

  public Course getCourse() {
    return course;
  }

  public double getValue() {
    return value;
  }
}
