/*
 * Decides when to post a base-power response on the service bus, based on how long ago a position
 * solution and the last power reply were seen. The singleton registers itself on GnssService.BUS
 * when first obtained. After that, its background subscribers stamp lastFixTime on fixed or
 * differential solutions and lastPowerReplyTime on each BasePowerResponse. requestBasePowerIfDue
 * compares both stamps with the current time and clears them when it posts.
 */
package com.cyroto.gnssserver.receiver;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.event.BasePowerResponse;
import com.cyroto.gnssserver.event.PositionCourseReply;
import com.cyroto.gnssserver.gnss.data.receiver.BasePower;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BasePowerMonitor {

    static final long THIRTY_FIVE_MINUTE=35 *60*1000;
    static final long FIVE_MINUTE=5 *60*1000;

    private static volatile BasePowerMonitor instance;

    /**
     * Both static stamps use -1 to mean "not seen since start or since the last post", and they
     * are shared across the process.
     */
    private static long lastFixTime =-1;
    private static long lastPowerReplyTime =-1;

    public static BasePowerMonitor getInstance() {
        if (instance == null) {
            synchronized (BasePowerMonitor.class) {
                if (instance == null) {
                    instance = new BasePowerMonitor();
                }
            }
        }
        return instance;
    }

    private BasePowerMonitor() {
        GnssService.BUS.register(this);
    }

    private static void recordFixTime() {
        lastFixTime = System.currentTimeMillis();
    }

    private static void recordPowerReplyTime() {
        lastPowerReplyTime = System.currentTimeMillis();
    }
    void requestBasePowerIfDue(){
        //没开过 不主动发
        if (lastFixTime==-1||lastPowerReplyTime==-1){
            return;
        }
        long curTime=System.currentTimeMillis();
        long fixElapsed =curTime- lastFixTime;
        long replyElapsed =curTime- lastPowerReplyTime;

        // Example: with both stamps set at t, a call at t+300000 ms has a fixElapsed of 300000,
        // which meets FIVE_MINUTE, so it posts although only five of the thirty-five reply minutes
        // have passed.
        boolean conditionMet=(fixElapsed    >=FIVE_MINUTE)||(replyElapsed    >=THIRTY_FIVE_MINUTE);
        if (conditionMet){
            // Clearing both stamps means the next post needs a fresh fix and a fresh reply first.
            lastFixTime =-1;
            lastPowerReplyTime =-1;
            GnssService.BUS.post(new BasePowerResponse(EnumReceiverCmd.RECEIVER_ASW_GET_BASE_POWER,new BasePower()));
        }
    }
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(BasePowerResponse rsp) {
        recordPowerReplyTime();
    }
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(PositionCourseReply rsp) {
        PositionInfo pos = rsp.getPosition();
        if (pos == null) {
            return;
        }
        EnumSolveStatus status= pos.getSatellitePosition().getEnumSolveStatus();
        // Only the listed solution states count as positioned; any other status leaves lastFixTime
        // unchanged.
        switch (status) {
            case SOLVE_STATUS_FIX:
            case SOLVE_STATUS_FLOAT:
            case SOLVE_STATUS_WIDE:
            case SOLVE_STATUS_COS:
            case SOLVE_STATUS_RTD:
            case SOLVE_STATUS_DIFF:
                //定位 记录时间
                recordFixTime();
                break;
            default:
                break;
        }
    }
}
