/*
 * Handles the password recovery button. The checks run in a fixed order, and the first one that
 * fails shows its message through the view. Only when all of them pass and no recovery request is
 * running does it start a UserRecovery task with itself as delegate. The email is kept in a field
 * so that processFinish, which gets the server's reply, can pass it on to the login screen.
 * Messages come from the app's terms map, with fallbacks written here.
 */
package com.quadeto.caetano.ui.activities.PasswordRecovery;

import android.os.AsyncTask;

import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserRecovery;
import com.esports.service.settings.Settings;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.pojo.Registration;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.ui.activities.PasswordRecoveryActivity;
import com.quadeto.caetano.util.NetworkConnectionUtil;
import com.quadeto.caetano.util.StringUtils;

import java.util.LinkedHashMap;

/**
 * Checks the network, the empty field and the email's form, as the login does, then asks the
 * backend to send the account's password to the email.
 */
public class RecoveryPresenterImpl implements RecoveryPresenter, AsyncResponse {
    private final PasswordRecoveryActivity view;
    /**
     * Set just before a request starts and read in processFinish, so it holds the email of the
     * latest request sent.
     */
    private String email;

    public RecoveryPresenterImpl(PasswordRecoveryActivity view) {
        this.view = view;
    }

    @Override
    public void onRecoveryClick(String email) {
        MyApplication myApp = MyApplication.getInstance();
        if (!NetworkConnectionUtil.isNetworkConnected(view.getApplicationContext())) {
            view.showErrMsg(term("networkProblem", "Este aplicativo requer conexão com a internet."));
        } else if (email.equals("")) {
            view.showErrMsg(term("err_mandatory", "Por favor rellene todos los campos"));
        } else if (!StringUtils.checkRegex(email)) {
            view.showErrMsg(term("err_wrong_email", "¡Formato de Email incorrecto!"));
        } else if ((Boolean) myApp.get(SingletoneMapKeys.RecoveryAsynctaskIsNotRunning)) {
            // One request at a time, as in LoginInteractorImpl; showErrMsg lets the next through.
            myApp.set(SingletoneMapKeys.RecoveryAsynctaskIsNotRunning, false);
            this.email = email;
            UserRecovery userRecovery = new UserRecovery();
            userRecovery.delegate = this;
            // Task arguments, in order: the application context, the fixed "18", the email and the
            // language from Settings.
            userRecovery.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, view.getApplicationContext(), "18", email, Settings.getLanguage(view));
        }
    }

    /**
     * Looks up the message in the terms map held by MyApplication, and a missing key gives the
     * fallback. For example, with no "err_wrong_email" entry, the Spanish text passed here is
     * shown.
     */
    private String term(String key, String fallback) {
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get(SingletoneMapKeys.appTerms);
        return appTerms.get(key) != null ? appTerms.get(key).getTerm() : fallback;
    }

    /**
     * "OK|message": login follows with the email filled in and the message shown.
     */
    @Override
    public String processFinish(String output) {
        // explode splits the reply into fields. A null result, or a first field other than "OK",
        // sends the whole raw reply to showErrMsg.
        String[] arr = StringUtils.explode(output);
        if (arr != null && arr[0].equals("OK")) {
            Registration registration = new Registration();
            registration.setEmail(email);
            registration.setResponse(arr[1]);
            view.navigateLogin(registration);
        } else {
            view.showErrMsg(output);
        }
        return null;
    }
}
