/*
 * Links the login screen to its interactor: a click forwards both fields, passing this object as
 * presenter and as result listener. Each callback drives the view, with success navigating home
 * and every error kind only showing its message.
 */
package com.quadeto.caetano.ui.activities.login;

import com.quadeto.caetano.ui.activities.LoginActivity;

public class LoginPresenterImpl implements LoginPresenter, LoginInteractor.OnLoginFinishedListener {
    private final LoginActivity view;
    private final LoginInteractor interactor;

    public LoginPresenterImpl(LoginActivity view) {
        this.view = view;
        // Each presenter creates and owns its own interactor.
        interactor = new LoginInteractorImpl();
    }

    // Llama al interactor
    @Override
    public void onLoginClick(String email, String password) {
        interactor.userLogin(this, email, password, this, view);
    }

    @Override
    public void onError(String err) {
        view.showErrMsg(err);
    }

    @Override
    public void onSuccess() {
        view.navigateHome();
    }

    @Override
    public void onEmailError(String err) {
        view.showErrMsg(err);
    }

    @Override
    public void onMandatoryFieldsError(String err) {
        view.showErrMsg(err);
    }

    @Override
    public void onNetworkError(String err) {
        view.showErrMsg(err);
    }


}
