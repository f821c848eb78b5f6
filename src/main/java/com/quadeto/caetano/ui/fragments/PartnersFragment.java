/*
 * Shows a screen of partner logos and opens a fixed web address when one is tapped. onCreateView
 * sets the header from the "menuPartners" term and registers this fragment as the click listener
 * of each logo ImageView. onClick maps the clicked view id to an address and hands it to openWeb.
 * Below Android N, openWeb shows the page in a WebSocialFragment and then closes the drawer; on N
 * and later it sets webSocialBool and creates a WebChromeLoader. onResume reports to
 * Util.collectUserStats, and onDestroy clears the logo drawables.
 */
package com.quadeto.caetano.ui.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.ui.activities.MainActivity;
import com.quadeto.caetano.util.WebChromeLoader;

import java.util.LinkedHashMap;

public class PartnersFragment extends Fragment implements View.OnClickListener {
    /**
     * The inflated view's context. It is used for opening pages, for stats, and as the
     * MainActivity whose drawer is closed.
     */
    private Context contex;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private Bundle bundle;
    private TextView header_image;
    private LinkedHashMap<String, AppTerm> appTerms;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_partners, container, false);
        contex = view.getContext();
        fragmentManager = getFragmentManager();
        // The terms map is read once per view creation. It is used only for the header text.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");
        header_image = view.findViewById(R.id.header_image);
        // The term is upper-cased. When the "menuPartners" term is missing, the header falls back
        // to "SPONSORS".
        if (appTerms.get("menuPartners") != null) {
            header_image.setText(appTerms.get("menuPartners").getTerm().toUpperCase().toUpperCase());
        } else {
            header_image.setText("Sponsors".toUpperCase());
        }

        // These fields are declared further down. They are null until this point, so onClick and
        // onDestroy depend on onCreateView having run.
        ivVamaha = view.findViewById(R.id.ivVamaha);
        ivCiudadMoto = view.findViewById(R.id.ivCiudadMoto);
        ivCocaCola = view.findViewById(R.id.ivCocaCola);
        ivMacron = view.findViewById(R.id.ivMacron);
        ivSinteplast = view.findViewById(R.id.ivSinteplast);
        ivChevallier = view.findViewById(R.id.ivChevallier);
        ivSancorSeguros = view.findViewById(R.id.ivSancorSeguros);
        ivRda = view.findViewById(R.id.ivRda);

        ivVamaha.setOnClickListener(this);
        ivCiudadMoto.setOnClickListener(this);
        ivCocaCola.setOnClickListener(this);
        ivMacron.setOnClickListener(this);
        ivSinteplast.setOnClickListener(this);
        ivChevallier.setOnClickListener(this);
        ivSancorSeguros.setOnClickListener(this);
        ivRda.setOnClickListener(this);


        return view;
    }


    ImageView ivVamaha;
    ImageView ivCiudadMoto;
    ImageView ivCocaCola;
    ImageView ivMacron;
    ImageView ivSinteplast;
    ImageView ivChevallier;
    ImageView ivSancorSeguros;
    ImageView ivRda;

    @Override
    public void onClick(View view) {
        // Each case passes its fixed address with contex. A view id not listed here does nothing.
        switch (view.getId()) {
            case R.id.ivVamaha:
                openWeb("https://www.yamaha-motor.com.ar", contex);
                break;
            case R.id.ivCiudadMoto:
                openWeb("http://ciudadmoto.com/site/", contex);
                break;
            case R.id.ivCocaCola:
                openWeb("https://www.coca-cola.com.ar/es/home/", contex);
                break;
            case R.id.ivMacron:
                openWeb("http://www.macron.com/int/es/", contex);
                break;
            case R.id.ivSinteplast:
                openWeb("http://www.sinteplast.com.ar", contex);
                break;
            case R.id.ivChevallier:
                openWeb("http://www.nuevachevallier.com", contex);
                break;
            case R.id.ivSancorSeguros:
                openWeb("https://www.gruposancorseguros.com/?AspxAutoDetectCookieSupport=1", contex);
                break;
            case R.id.ivRda:
                openWeb("http://www.rda.com.ar", contex);
                break;
        }

    }

    /**
     * Sets webSocialBool to true in the shared store before creating the WebChromeLoader for the
     * link. The loader object is not kept, and the flag is not reset here.
     */
    private void openWebCertificated(String link, Context context) {
        MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool, true);

        new WebChromeLoader(link, context);
    }

    public void openWeb(final String link, final Context context) {
        // Below API level N, the page opens in-app. WebSocialFragment receives the address as its
        // "link" argument and replaces fragment_main with a slide animation. It is added to the
        // back stack, so Back returns to this screen.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            bundle = new Bundle();
            // Re-read on each call, overwriting the value stored in onCreateView.
            fragmentManager = getFragmentManager();
            fragment = new WebSocialFragment();
            bundle.putString("link", link);
            fragment.setArguments(bundle);
            fragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left)
                    .replace(R.id.fragment_main, fragment)
                    .addToBackStack(null)
                    .commit();
            // Runs 100 ms after the commit on the current thread's looper. The cast requires the
            // host to be MainActivity.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((MainActivity) contex).closeDrawer();
                }
            }, 100);
        } else {
            // API level N and later skip the fragment transaction and the drawer close.
            openWebCertificated(link, context);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Same pattern as the other screens, with a different final code: the user id comes from
        // getUserR when logged in and from getUserD otherwise.
        if (Settings.isLoggedIn(contex)){
            Util.collectUserStats(contex, "18", Settings.getUserR(contex), "70");
        }else{
            Util.collectUserStats(contex, "18", Settings.getUserD(contex), "70");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the drawable references held by the logo views once the fragment is destroyed.
        ivVamaha.setImageDrawable(null);
        ivCiudadMoto.setImageDrawable(null);
        ivCocaCola.setImageDrawable(null);
        ivMacron.setImageDrawable(null);
        ivSinteplast.setImageDrawable(null);
        ivChevallier.setImageDrawable(null);
        ivSancorSeguros.setImageDrawable(null);
    }
}
