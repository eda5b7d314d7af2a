/*
 * Stand-in for the correction-service SDK's gate: items added while the flag is false wait in
 * order; once the flag is true they and every later item go straight to the listener.
 */
package com.cyrenex.android.common.util;

import java.util.ArrayList;
import java.util.List;

public class ConditionsTrueDo<T> {
    private final ConditionsTrueListener listener;
    private final List<T> pending = new ArrayList<>();
    private boolean flag;

    public ConditionsTrueDo(ConditionsTrueListener listener) {
        this.listener = listener;
    }

    public void add(T param) {
        synchronized (this) {
            if (!flag) {
                pending.add(param);
                return;
            }
        }
        listener.getParam(param);
    }

    public void setFlag(boolean flag) {
        List<T> ready;
        synchronized (this) {
            this.flag = flag;
            if (!flag) {
                return;
            }
            ready = new ArrayList<>(pending);
            pending.clear();
        }
        for (T param : ready) {
            listener.getParam(param);
        }
    }

    public interface ConditionsTrueListener {
        void getParam(Object param);
    }
}
