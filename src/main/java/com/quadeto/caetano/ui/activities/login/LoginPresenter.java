package com.quadeto.caetano.ui.activities.login;

/**
 * Aqui se manejan los listeners del boton Iniciar sesion.
 */
public interface LoginPresenter{
    /**
     * Called from the login button with the raw field values. All checks happen in the interactor.
     */
    void onLoginClick(String email, String password);
}
