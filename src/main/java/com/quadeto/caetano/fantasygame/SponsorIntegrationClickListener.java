package com.quadeto.caetano.fantasygame;

import android.content.Context;
import android.widget.RelativeLayout;

import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.Utils;
import com.quadeto.caetano.models.pojo.AllLinks;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.util.NetworkConnectionUtil;
import com.quadeto.caetano.util.WebChromeLoader;

import java.util.LinkedHashMap;

/**
 * The sponsor buttons of the bet dialogs: they open the sponsor's page (AllLinks.getSponsorURL) in a
 * Custom Tab and close the dialog. Without a connection or a page the dialog stays and says why.
 */
public class SponsorIntegrationClickListener {

    public static void sponsorIntegrationClick(Context context, AllLinks links, RelativeLayout notification, BetDialogsView dialog) {
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        String error = null;
        if (!NetworkConnectionUtil.isNetworkConnected(context)) {
            error = appTerms.get("networkProblem") != null ? appTerms.get("networkProblem").getTerm() : "No internet connection...";
        } else if (links == null || links.getSponsorURL().equals("")) {
            error = appTerms.get("notAvailable") != null ? appTerms.get("notAvailable").getTerm() : "Not available.";
        }
        if (error != null) {
            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, error, (Long) MyApplication.getInstance().get("notificationHeight"),
                    (Integer) MyApplication.getInstance().get("textSizeNotification"), notification, 2000, 500);
            return;
        }
        dialog.showProgress();
        // Coming back from the sponsor's page is not a return from the background: no redownload.
        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);
        new WebChromeLoader(links.getSponsorURL(), context);
        dialog.hideProgress();
        dialog.removeDialog();
    }
}
