package com.quavizo.videocalleridforincomingcall.receiver;

/**
 * Telephony interface for Call Handler
 */
public interface ITelephony {
    /**
     * Only endCall reports an outcome; the other two return nothing.
     */
    boolean endCall();
    void answerRingingCall();
    void silenceRinger();
}
