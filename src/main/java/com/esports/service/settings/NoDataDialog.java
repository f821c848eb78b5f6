package com.esports.service.settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.quadeto.caetano.R;

/**
 * Tells the user that the app's content could not be loaded. Retry hands over to the delegate's
 * checkFinish(true); quit closes the screen. The context must be an Activity, as a dialog needs one.
 */
public class NoDataDialog {
    public DataDialogResponse delegate;
    private final Context context;

    public NoDataDialog(Context context) {
        this.context = context;
    }

    public void noDataDialog() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.esports_no_data_title)
                .setMessage(R.string.esports_no_data_message)
                .setCancelable(false)
                .setPositiveButton(R.string.esports_retry, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delegate.checkFinish(true);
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
