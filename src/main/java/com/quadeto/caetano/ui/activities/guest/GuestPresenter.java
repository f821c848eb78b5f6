package com.quadeto.caetano.ui.activities.guest;

import com.facebook.CallbackManager;

public interface GuestPresenter {
    /**
     * Registers for the result of the Facebook login that the screen starts.
     */
    void facebookLogin(CallbackManager callbackManager);
}
