/*
 * Runs the first registration page. validation puts the field values through checks in order, each
 * failure shown through the view, and on success builds a Registration from them.
 * Settings.getSignUpPages decides whether that object goes to the second page or is sent at once
 * by a UserRegister task. A flag in MyApplication guards that task so only one runs. The
 * Registration is kept in a field so processFinish can add the server's message and hand it to the
 * view's register.
 */
package com.quadeto.caetano.ui.activities.RegisterFirst;

import android.os.AsyncTask;

import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserRegister;
import com.esports.service.settings.Settings;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.pojo.Registration;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.ui.activities.RegisterFirstActivity;
import com.quadeto.caetano.util.NetworkConnectionUtil;
import com.quadeto.caetano.util.StringUtils;

import java.util.LinkedHashMap;

/**
 * Checks the network, then the mandatory fields (email, password and both names), then the email's
 * form. With two sign-up pages the second page follows; with one the account is registered here.
 */
public class RegisterFirstPresenterImpl implements RegisterFirstPresenter, AsyncResponse {
    private final RegisterFirstActivity view;
    /**
     * Replaced on every valid submit. processFinish reads the latest one.
     */
    private Registration registration;

    public RegisterFirstPresenterImpl(RegisterFirstActivity view) {
        this.view = view;
    }

    @Override
    public void validation(String email, String pass, String lastName, String firstName, String mobile) {
        MyApplication myApp = MyApplication.getInstance();
        if (!NetworkConnectionUtil.isNetworkConnected(view.getApplicationContext())) {
            view.showErrMsg(term("networkProblem", "Este aplicativo requer conexão com a internet."));
        } else if (email.equals("") || pass.equals("") || lastName.equals("") || firstName.equals("")) {
            view.showErrMsg(term("err_mandatory", "Por favor rellene todos los campos"));
        } else if (!StringUtils.checkRegex(email)) {
            view.showErrMsg(term("err_wrong_email", "¡Formato de Email incorrecto!"));
        } else {
            registration = new Registration();
            registration.setEmail(email);
            registration.setPass(pass);
            registration.setLastN(lastName);
            registration.setFirstN(firstName);
            registration.setmPhone(mobile);
            // Any value other than "2" registers here. The second page opens without reading the
            // running flag, which is checked only in the other branch.
            if (Settings.getSignUpPages(view).equals("2")) {
                view.openRegTwo(registration);
            } else if ((Boolean) myApp.get(SingletoneMapKeys.RegisterAsynctaskIsNotRunning)) {
                // One request at a time, as in LoginInteractorImpl; showErrMsg lets the next through.
                myApp.set(SingletoneMapKeys.RegisterAsynctaskIsNotRunning, false);
                UserRegister userRegister = new UserRegister();
                userRegister.delegate = this;
                // The empty strings fill the places of fields this page lacks. The last place is
                // where GuestPresenterImpl passes the Facebook profile id.
                userRegister.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, view.getApplicationContext(), "18", email, pass, lastName, firstName,
                        mobile, "", "", "", "", "", Settings.getLanguage(view), "");
            }
        }
    }

    /**
     * Same lookup as in RecoveryPresenterImpl: the app's term for the key, or the fallback when
     * the map has none.
     */
    private String term(String key, String fallback) {
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get(SingletoneMapKeys.appTerms);
        return appTerms.get(key) != null ? appTerms.get(key).getTerm() : fallback;
    }

    /**
     * "OK|message": login follows, filled in, with the message shown.
     */
    @Override
    public String processFinish(String output) {
        String[] arr = StringUtils.explode(output);
        if (arr != null && arr[0].equals("OK")) {
            // The server's message travels in the same Registration that holds the entered fields.
            registration.setResponse(arr[1]);
            view.register(registration);
        } else {
            view.showErrMsg(output);
        }
        return null;
    }
}
