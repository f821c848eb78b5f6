/*
 * Single callback reporting that a site finished loading, with its visibility.
 */
package com.quadeto.caetano.ui.activities.main;

public interface AsyncResponse {
    void loadedSite(boolean visible);
}
