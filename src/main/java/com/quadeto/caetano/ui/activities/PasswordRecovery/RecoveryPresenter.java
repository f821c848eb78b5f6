package com.quadeto.caetano.ui.activities.PasswordRecovery;

public interface RecoveryPresenter {
    /**
     * Called from the recovery button with the raw email.
     */
    void onRecoveryClick(String email);
}
