/*
 * Builds a bottom-anchored dialog that offers Login or Logout depending on the stored user flag,
 * with labels from the "appTerms" map and English fallbacks. Pressing the action clears locally
 * stored bet and user state and sends a user statistic. It then replaces the current activity with
 * GuestActivity, passing the parser in a "wparser" extra. The dialog is created once in the
 * constructor and configured by showUserLoginLogoutMenu; getDialog and hiddeDialog reach that same
 * instance.
 */
package com.quadeto.caetano.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.commericalmeritum.settings.SendUserStat;
import com.tordebex.pojo.WraperParser;
import com.esports.service.settings.Settings;
import com.facebook.login.LoginManager;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.ui.activities.GuestActivity;
import com.quadeto.caetano.ui.activities.MainActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LogoutUtil {
    private final Dialog dialog;
    private MainActivity uiContext;
    private WraperParser wp;
    private FragmentManager fragmentManager;
    private Bundle bundle;
    private static Intent signUpLogoutUser;

    /**
     * The dialog is created on the activity here but only configured later; the same activity is
     * finished on the login or logout action.
     */
    public LogoutUtil(MainActivity ctx, boolean isGuest, WraperParser parser, FragmentManager fm) {
        dialog = new Dialog(ctx);
        uiContext = ctx;
        wp = parser;
        fragmentManager = fm;

    }

    /**
     * Expects "appTerms" to hold a map, since a null map throws at the first lookup.
     * requestWindowFeature must precede setContentView, so this runs only once per instance.
     */
    public void showUserLoginLogoutMenu(){
        LinkedHashMap<String, AppTerm> map = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // setCancelable(false) stops back from closing the dialog by itself, so this listener
        // dismisses it on back; returning true consumes every key.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialogInterface.dismiss();

                }
                return true;
            }
        });
        dialog.setContentView(R.layout.user_login_logout_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        TextView tvMessage = (TextView)dialog.findViewById(R.id.tvUserLogoutMessage);
        TextView tvLoginLogout = (TextView)dialog.findViewById(R.id.tvUserLoginLogout);
        TextView tvCancel = (TextView)dialog.findViewById(R.id.tvUserCancel);

        if (map.get("canceltxt") == null){
            tvCancel.setText("Cancel");
        }else{
            tvCancel.setText(map.get("canceltxt").getTerm());
        }

        // A stored value of "0" makes the action Login, which needs no confirmation text, so the
        // message is hidden; any other value shows the logout wording.
        if (Settings.getUserR(uiContext).equals("0")) {
            if (map.get("loginUser") == null){
                tvLoginLogout.setText("Login");
            }else{
                tvLoginLogout.setText(map.get("loginUser").getTerm());
            }
            tvMessage.setVisibility(View.GONE);
        }else{
            if (map.get("logoutUser") == null){
                tvLoginLogout.setText("Logout");
            }else{
                tvLoginLogout.setText(map.get("logoutUser").getTerm());
            }
            if (map.get("logoutQuestion") == null){
                tvMessage.setText("Are you sure you want to log off?");
            }else{
                tvMessage.setText(map.get("logoutQuestion").getTerm());
            }
        }

        tvLoginLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // On the logout path with no active login, userBets stays null after this; the
                // other paths put an empty list back.
                MyApplication.getInstance().set("userBets", null);
                // The flag is read again at click time, so the branch follows the value stored
                // then, not when the labels were set.
                if (Settings.getUserR(uiContext).equals("0")) {
                    bundle = new Bundle();
                    bundle.putSerializable("wparser", wp);
                    com.quadeto.caetano.settings.Settings.setNumberUserBets(uiContext, "0");
                    Settings.setNickName(uiContext, "");
                   MyApplication.getInstance().set("userBets", new ArrayList<>());
                    MyApplication.getInstance().set("betMatchIds", new LinkedHashMap<>());
                    signUpLogoutUser = new Intent(uiContext.getApplicationContext(), GuestActivity.class);
                    Settings.setLoggedIn(uiContext, false);
                    signUpLogoutUser.putExtras(bundle);
                    // finish() only schedules the end of the activity, so starting GuestActivity
                    // from it right after still works.
                    uiContext.finish();
                    uiContext.startActivity(signUpLogoutUser);
                    new SendUserStat(uiContext, "18").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    com.quadeto.caetano.settings.Settings.setUserWonGames(uiContext,"");
                    com.quadeto.caetano.settings.Settings.setUserDrawGames(uiContext,"");
                    com.quadeto.caetano.settings.Settings.setUserLostGames(uiContext,"");
                    com.quadeto.caetano.settings.Settings.setWallet(uiContext, com.quadeto.caetano.settings.Settings.DEFAULT_WALLET);
                    com.quadeto.caetano.settings.Settings.setUserName(uiContext,"-");
                } else {
                    // Only an active login triggers the Facebook logout and the reset of stored
                    // user data; either way the stat is sent and the guest screen opens.
                    if (Settings.isLoggedIn(uiContext)){
                        LoginManager.getInstance().logOut();
                        com.quadeto.caetano.settings.Settings.setNumberUserBets(uiContext, "0");
                        MyApplication.getInstance().set("betMatchIds", new LinkedHashMap<>());
                        MyApplication.getInstance().set("userBets", new ArrayList<>());
                        Settings.setNickName(uiContext, "");
                        Settings.setLoggedIn(uiContext, false);
                        // The picture value is rewritten only when it is not already "0".
                        if (!com.quadeto.caetano.settings.Settings.getFacebookProfilePicture(uiContext).equals("0")){
                            com.quadeto.caetano.settings.Settings.setFacebookProfilePicture(uiContext, "0");
                        }
                        com.quadeto.caetano.settings.Settings.setUserWonGames(uiContext,"");
                        com.quadeto.caetano.settings.Settings.setUserDrawGames(uiContext,"");
                        com.quadeto.caetano.settings.Settings.setUserLostGames(uiContext,"");
                        com.quadeto.caetano.settings.Settings.setWallet(uiContext, com.quadeto.caetano.settings.Settings.DEFAULT_WALLET);
                        com.quadeto.caetano.settings.Settings.setUserName(uiContext,"-");
                    }
                    new SendUserStat(uiContext, "18").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    bundle = new Bundle();
                    bundle.putSerializable("wparser", wp);
                    signUpLogoutUser = new Intent(uiContext.getApplicationContext(), GuestActivity.class);
                    signUpLogoutUser.putExtras(bundle);
                    uiContext.finish();
                    uiContext.startActivity(signUpLogoutUser);
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.gravity = Gravity.BOTTOM;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The dialog takes 85% of the screen width, such as 918 px on a 1080 px screen, and the
        // height of its content.
        lp.width = (int) (uiContext.getResources().getDisplayMetrics().widthPixels * 0.85F);
        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    public Dialog getDialog(){
        return dialog;
    }

    public void hiddeDialog(){
        dialog.dismiss();
    }
}
