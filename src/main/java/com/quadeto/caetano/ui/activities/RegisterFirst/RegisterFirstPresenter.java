package com.quadeto.caetano.ui.activities.RegisterFirst;

public interface RegisterFirstPresenter {
    /**
     * Called from the continue button with the raw field values.
     */
    void validation(String email, String pass, String lastName, String firstName, String mobile);
}
