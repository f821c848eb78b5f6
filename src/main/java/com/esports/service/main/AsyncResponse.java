package com.esports.service.main;

/**
 * Receives a request's reply on the main thread: "OK|..." on success, else the server's message.
 */
public interface AsyncResponse {
    String processFinish(String output);
}
