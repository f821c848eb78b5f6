package com.quadeto.caetano.ui.activities.login;

import com.quadeto.caetano.ui.activities.LoginActivity;

/**
 * Interface implementada por el LoginInteractorImpl.
 *
 */
public interface LoginInteractor {
    /**
     * Callbacks for one login attempt. Each validation failure has its own method, and every
     * method gets the message text ready to show.
     */
    interface OnLoginFinishedListener {
        void onError(String err);

        void onSuccess();

        void onEmailError(String err);

        void onMandatoryFieldsError(String err);

        void onNetworkError(String err);
    }

    /**
     * Metodo usuario para iniciar sesion
     * @param loginPresenter
     * @param email
     * @param password
     * @param onLoginFinishedListener
     * @param view
     */
    void userLogin(LoginPresenterImpl loginPresenter, String email, String password, OnLoginFinishedListener onLoginFinishedListener, LoginActivity view );
}
