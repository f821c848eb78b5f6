/*
 * Links the Facebook SDK login to the backend. facebookLogin registers a callback on the given
 * CallbackManager. On success it gets the current Profile, or waits for it with a ProfileTracker
 * when none is loaded yet. register then sends the profile's names and id through a UserRegister
 * task. The picture URI is kept in a field until processFinish, which stores the user's id, name
 * and picture in settings and goes home.
 */
package com.quadeto.caetano.ui.activities.guest;

import android.os.AsyncTask;

import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserRegister;
import com.esports.service.settings.Settings;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.quadeto.caetano.ui.activities.GuestActivity;
import com.quadeto.caetano.util.StringUtils;

/**
 * Facebook sign-in: with the SDK's profile (id, names, picture), the backend signs the Facebook
 * account up or in, and the user enters with name and picture.
 */
public class GuestPresenterImpl implements GuestPresenter, AsyncResponse {
    private final GuestActivity view;
    /**
     * Set in register and read in processFinish. It is the URI of a 200 by 200 profile picture.
     */
    private String picture;

    public GuestPresenterImpl(GuestActivity view) {
        this.view = view;
    }

    @Override
    public void facebookLogin(CallbackManager callbackManager) {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // The SDK fetches the profile after the login: a first login waits for it.
                if (Profile.getCurrentProfile() != null) {
                    register(Profile.getCurrentProfile());
                    // Returning here keeps the tracker below from being created when a profile is
                    // already available.
                    return;
                }
                new ProfileTracker() {
                    @Override
                    protected void onCurrentProfileChanged(Profile oldProfile, Profile profile) {
                        // Tracking stops at the first change, so one login leads to one
                        // registration.
                        stopTracking();
                        register(profile);
                    }
                };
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

    private void register(Profile profile) {
        picture = profile.getProfilePictureUri(200, 200).toString();
        UserRegister userRegister = new UserRegister();
        userRegister.delegate = this;
        // Email and password stay empty. The Facebook id goes in the last place, which
        // RegisterFirstPresenterImpl leaves empty.
        userRegister.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, view.getApplicationContext(), "18", "", "", profile.getLastName(), profile.getFirstName(),
                "", "", "", "", "", "", Settings.getLanguage(view), profile.getId());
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
            // The picture is saved through the app's own Settings class, not the library Settings
            // used just above.
            com.quadeto.caetano.settings.Settings.setFacebookProfilePicture(view, picture);
            view.navigateHome();
        } else {
            view.showErrMsg();
        }
        return null;
    }
}
