package com.quadeto.caetano.network.download;

import android.content.Context;

import com.esports.service.settings.Settings;

/**
 * Downloads the terms feed in the app's language (see TermsParser for its format).
 */
public class TermsDownload {

    public StringBuffer downloadTerms(Context ctx) {
        return MainDataDownload.download("https://www.sportsfeed.example/esports/content/terms.xml?apid=18&lang=" + Settings.getLanguage(ctx));
    }
}
