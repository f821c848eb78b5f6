package com.esports.service.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.quadeto.caetano.R;

/**
 * Tells the user that the device is offline. Retry hands over to the delegate's checkData(true);
 * quit closes the screen. The context must be an Activity, as a dialog needs one.
 */
public class NoInternetDialog {
    public UtilResponse delegate;
    private final Context context;

    public NoInternetDialog(Context context) {
        this.context = context;
    }

    public void showNoInternetDialog() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.esports_no_internet_title)
                .setMessage(R.string.esports_no_internet_message)
                .setCancelable(false)
                .setPositiveButton(R.string.esports_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delegate.checkData(true);
                    }
                })
                .setNegativeButton(R.string.esports_quit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ((Activity) context).finish();
                    }
                })
                .show();
    }
}
