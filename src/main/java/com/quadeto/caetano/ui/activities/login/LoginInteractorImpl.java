/*
 * Validates a login attempt and, if it passes, starts a background login request whose reply
 * returns through processFinish. userLogin checks network, then empty fields, then email format;
 * the first failure reports through its listener callback and stops. Error texts come from the
 * shared appTerms map when the key exists, else from a built-in fallback. processFinish notifies
 * the listener that userLogin stored, so userLogin must run first.
 */
package com.quadeto.caetano.ui.activities.login;

import android.os.AsyncTask;

import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserLogin;
import com.esports.service.settings.Settings;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.ui.activities.LoginActivity;
import com.quadeto.caetano.util.NetworkConnectionUtil;
import com.quadeto.caetano.util.StringUtils;

import java.util.LinkedHashMap;

/**
 * Interactor del inicio de sesion, lo primero es chequear la red, luego los campos vacios (Mandatory),
 * luego el patron de email, y finalmente el AsyncTask, cuya respuesta llega por AsyncResponse.
 */
public class LoginInteractorImpl implements LoginInteractor, AsyncResponse {
    private OnLoginFinishedListener listener;
    private LinkedHashMap<String, AppTerm> appTerms;
    private MyApplication myApp;
    private LoginPresenterImpl presenter;

    @Override
    public void userLogin(LoginPresenterImpl loginPresenter, String email, String password, OnLoginFinishedListener onLoginFinishedListener, LoginActivity view) {
        this.presenter = loginPresenter;
        myApp = MyApplication.getInstance();
        appTerms = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");
        listener = onLoginFinishedListener;

        // Connectivity is checked before anything else, so an offline user sees the network
        // message even with empty fields.
        if (!NetworkConnectionUtil.isNetworkConnected(view.getApplicationContext())) {
            if (appTerms.get("networkProblem") != null) {
                listener.onNetworkError(appTerms.get("networkProblem").getTerm());
            } else {
                listener.onNetworkError("Este aplicativo requer conexão com a internet.");
            }
        } else if (email.equals("") || password.equals("")) {
            // Only an exact empty string counts as missing, so a field of spaces passes on to the
            // email check.
            if (appTerms.get("err_mandatory") != null) {
                listener.onMandatoryFieldsError(appTerms.get("err_mandatory").getTerm());
            } else {
                listener.onMandatoryFieldsError("Por favor rellene todos los campos");
            }
        } else if (!StringUtils.checkRegex(email)) {
            if (appTerms.get("err_wrong_email") != null) {
                listener.onEmailError(appTerms.get("err_wrong_email").getTerm());
            } else {
                listener.onEmailError(("¡Formato de Email incorrecto!"));
            }
        } else {
            UserLogin asyncTaskLogin = new UserLogin();
            // Shared flag guards against overlapping requests: while it reads false, this branch
            // starts nothing and no callback fires.
            if ( (Boolean)myApp.get("LoginAsynctaskIsNotRunning") ) {
                myApp.set("LoginAsynctaskIsNotRunning", false);
                asyncTaskLogin.delegate = this;
                asyncTaskLogin.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, view, "18", email, password, Settings.getLanguage(view));
            }
        }
    }


    @Override
    public String processFinish(String output) {
        final String[] arr = StringUtils.explode(output);

        if (arr != null){
            output = arr[0];
        }

        // The status is the first element from explode, or the raw output when explode returns
        // null; only an exact "OK" counts as success, and anything else goes to onError as the
        // message.
        if (output.equals("OK")) {
            listener.onSuccess();
        } else {
            listener.onError(output);
        }
        return null;
    }
}
