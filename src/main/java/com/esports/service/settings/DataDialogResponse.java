package com.esports.service.settings;

/**
 * Called by NoDataDialog when the user asks to try again.
 */
public interface DataDialogResponse {
    boolean checkFinish(boolean redownload);
}
