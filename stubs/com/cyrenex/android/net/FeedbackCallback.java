/*
 * Stand-in for the correction-service SDK's gateway call callback: the decoded body or the
 * failure.
 */
package com.cyrenex.android.net;

public interface FeedbackCallback<T> {
    void feedbackBody(T body);

    void failed(Exception e);
}
