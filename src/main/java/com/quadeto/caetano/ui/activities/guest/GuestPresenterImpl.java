package com.quadeto.caetano.ui.activities.guest;

import android.os.AsyncTask;
import android.os.Bundle;

import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserRegister;
import com.esports.service.settings.Settings;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.quadeto.caetano.ui.activities.GuestActivity;
import com.quadeto.caetano.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Facebook sign-in: the profile (id, names, email) is read from the Graph API, then the backend
 * signs the Facebook account up or in, and the user enters with name and picture.
 */
public class GuestPresenterImpl implements GuestPresenter, AsyncResponse {
    private final GuestActivity view;
    private String picture;

    public GuestPresenterImpl(GuestActivity view) {
        this.view = view;
    }

    @Override
    public void facebookLogin(CallbackManager callbackManager) {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        if (object == null || !object.has("email")) {
                            view.showNoFBData();
                            return;
                        }
                        try {
                            register(object.getString("id"), object.getString("email"), object.getString("first_name"), object.getString("last_name"));
                        } catch (JSONException e) {
                            view.showParseErr();
                        }
                    }
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,first_name,last_name,email");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
                view.showErrMsg();
            }
        });
    }

    private void register(String facebookId, String email, String firstName, String lastName) {
        picture = "https://graph.facebook.com/" + facebookId + "/picture?type=large";
        UserRegister userRegister = new UserRegister();
        userRegister.delegate = this;
        userRegister.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, view.getApplicationContext(), "18", email, "", lastName, firstName,
                "", "", "", "", "", "", Settings.getLanguage(view), facebookId);
    }

    /**
     * "OK|account id|first name" signs the user in.
     */
    @Override
    public String processFinish(String output) {
        String[] arr = StringUtils.explode(output);
        if (arr != null && arr[0].equals("OK")) {
            Settings.setUserR(view, arr[1]);
            Settings.setName(view, arr[2]);
            Settings.setLoggedIn(view, true);
            com.quadeto.caetano.settings.Settings.setFacebookProfilePicture(view, picture);
            view.navigateHome();
        } else {
            view.showErrMsg();
        }
        return null;
    }
}
