/*
 * Builds the contact form from the terms map, checks the input on each tap of the send button, and
 * posts it through a ContactMessage task that reports back to processFinish. onCreateView sets the
 * fields and terms, so onClick and processFinish rely on it having run. The
 * ContactUsAsynctaskIsNotRunning entry of the MyApplication map is the shared guard: onCreateView
 * sets it true, onClick sets it false just before a send, and processFinish sets it true again.
 */
package com.quadeto.caetano.ui.fragments.contactUs;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commericalmeritum.settings.Util;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.ContactMessage;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Settings;
import com.esports.service.settings.Utils;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.util.NetworkConnectionUtil;
import com.quadeto.caetano.util.StringUtils;

import java.util.LinkedHashMap;

/**
 * The contact form: name, email and message go to the club's backend. The checks run in the login's
 * order (network, empty fields, email), and one message is sent at a time.
 */
@SuppressWarnings("unchecked")
public class ContactUsFragment extends Fragment implements View.OnClickListener, AsyncResponse {

    private Context context;
    private LinkedHashMap<String, AppTerm> appTerms;
    private EditText etName, etEmail, etMessage;
    private RelativeLayout rlNotification;
    private long notificationHeight;
    private int notificationTextSize;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        context = getContext();
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        // The map must already hold a Long here and an Integer for the text size, or the unboxing
        // throws.
        notificationHeight = (Long) MyApplication.getInstance().get("notificationHeight");
        notificationTextSize = (Integer) MyApplication.getInstance().get("textSizeNotification");
        rlNotification = (RelativeLayout) view.findViewById(R.id.rlSplashScreenMessageNotification);

        ((TextView) view.findViewById(R.id.header_image)).setText(term("menuContact", ""));
        etName = (EditText) view.findViewById(R.id.et_contact_name);
        etEmail = (EditText) view.findViewById(R.id.et_contact_email);
        etMessage = (EditText) view.findViewById(R.id.et_contact_message);
        etName.setHint(term("contactName", "Nome"));
        etEmail.setHint(term("contactEmail", "Email"));
        etMessage.setHint(term("contactMessage", "Mensagem"));
        TextView send = (TextView) view.findViewById(R.id.btn_contact_send);
        send.setText(term("contactSend", "ENVIAR"));
        send.setOnClickListener(this);

        // Each new view starts with sending allowed, whatever the entry held before.
        MyApplication.getInstance().set(SingletoneMapKeys.ContactUsAsynctaskIsNotRunning, true);
        return view;
    }

    /**
     * A missing key gives the fallback: without "contactSend" the button reads "ENVIAR", and
     * without "menuContact" the header is blank.
     */
    private String term(String key, String fallback) {
        return appTerms.get(key) == null ? fallback : appTerms.get(key).getTerm();
    }

    @Override
    public void onClick(View view) {
        // Trimmed so a field of only spaces counts as empty in the check below.
        String name = etName.getText().toString().trim();
        String email = etEmail.getText().toString().trim();
        String message = etMessage.getText().toString().trim();
        // The checks stop at the first failure, so an offline user with blank fields sees only the
        // network message.
        if (!NetworkConnectionUtil.isNetworkConnected(context)) {
            showMessage(GFMinimalNotificationStyle.ERROR, term("networkProblem", "Este aplicativo requer conexão com a internet."));
        } else if (name.isEmpty() || email.isEmpty() || message.isEmpty()) {
            showMessage(GFMinimalNotificationStyle.ERROR, term("err_mandatory", "Preencha todos os campos."));
        } else if (!StringUtils.checkRegex(email)) {
            showMessage(GFMinimalNotificationStyle.ERROR, term("err_wrong_email", "Formato de email incorreto!"));
        } else if ((Boolean) MyApplication.getInstance().get(SingletoneMapKeys.ContactUsAsynctaskIsNotRunning)) {
            // Cleared before the task starts, so a second tap before the reply finds it false.
            MyApplication.getInstance().set(SingletoneMapKeys.ContactUsAsynctaskIsNotRunning, false);
            ContactMessage contactMessage = new ContactMessage();
            contactMessage.delegate = this;
            // The thread pool executor lets the task run beside other AsyncTasks instead of
            // queuing behind them on the default serial one; "18" is the same value onResume
            // passes to collectUserStats.
            contactMessage.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, context, "18", name, email, message,
                    Settings.getLanguage(context));
        }
    }

    /**
     * A sent message clears the text; a failure shows the server's message and keeps it.
     */
    @Override
    public String processFinish(String output) {
        // Reset first, so both a success and a failure allow the next send.
        MyApplication.getInstance().set(SingletoneMapKeys.ContactUsAsynctaskIsNotRunning, true);
        // A reply "OK|Obrigado" splits into ["OK", "Obrigado"] and shows "Obrigado"; a reply
        // without '|' gives null, and the whole text is shown as an error.
        String[] fields = StringUtils.explode(output);
        if (fields != null && fields[0].equals("OK")) {
            // Only the message is cleared; name and email stay for the next message.
            etMessage.setText("");
            showMessage(GFMinimalNotificationStyle.SUCCESS, fields[1]);
        } else {
            showMessage(GFMinimalNotificationStyle.ERROR, output);
        }
        return null;
    }

    private void showMessage(GFMinimalNotificationStyle style, String text) {
        Utils.makeNotification(style, context, text, notificationHeight, notificationTextSize, rlNotification, 2000, 500);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyApplication.getInstance().set("fragment", this);

        // A signed-in user is counted by getUserR, a guest by getUserD; "130" is the value this
        // screen passes.
        if (Settings.isLoggedIn(context))
            Util.collectUserStats(context, "18", Settings.getUserR(context), "130");
        else
            Util.collectUserStats(context, "18", Settings.getUserD(context), "130");
    }
}
