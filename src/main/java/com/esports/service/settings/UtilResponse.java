package com.esports.service.settings;

/**
 * Called by NoInternetDialog when the user asks to try again.
 */
public interface UtilResponse {
    boolean checkData(boolean redownload);
}
