package com.esports.service.main;

/**
 * Receives the reply to SendToken on the main thread.
 */
public interface AsyncResponsePush {
    String beginPushResponse(String data);
}
