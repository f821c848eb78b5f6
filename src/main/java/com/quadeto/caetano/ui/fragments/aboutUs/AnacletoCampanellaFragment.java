/*
 * Builds a fixed information screen with a header title taken from the shared app terms, then
 * twelve text views filled with section headings, their bodies and two closing contact lines.
 * onCreateView binds every text view before setUpText fills them. On each resume the fragment
 * reports a visit through Util.collectUserStats, choosing the user value by login state.
 */
package com.quadeto.caetano.ui.fragments.aboutUs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.storage.MyApplication;

import java.util.LinkedHashMap;

public class AnacletoCampanellaFragment extends Fragment {

    // Info fields
    private TextView tvSecond;
    private TextView tvThird;
    private TextView tvFourth;
    private TextView tvFifth;
    private TextView tvSixst;
    private TextView tvSeven;
    private TextView tvEight;
    private TextView tvNine;
    private TextView tvTen;
    private TextView tvEleven;
    private TextView tvTwelve;
    private TextView tvThirteem;


    private View view;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_anacleto_campanella,container,false);
        context = view.getContext();

        TextView tvHeaderText = (TextView)view.findViewById(R.id.tvHeaderTitle);

        // If the terms map has no menuClub entry, the header falls back to a fixed title. Either
        // way the text is shown upper-cased.
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        if(appTerms.get("menuClub") == null){
            tvHeaderText.setText("El Club".toUpperCase());
        }
        else{
            String term  = appTerms.get("menuClub").getTerm().toUpperCase();

            tvHeaderText.setText(term);

        }

        // All twelve views must be bound here, because setUpText writes to each of them with no
        // null check.
        tvSecond = (TextView)view.findViewById(R.id.tvSecond);
        tvThird = (TextView)view.findViewById(R.id.tvThird);
        tvFourth = (TextView)view.findViewById(R.id.tvFourth);
        tvFifth = (TextView)view.findViewById(R.id.tvFifth);
        tvSixst = (TextView)view.findViewById(R.id.tvSixst);
        tvSeven = (TextView)view.findViewById(R.id.tvSeven);
        tvEight = (TextView)view.findViewById(R.id.tvEight);
        tvNine = (TextView)view.findViewById(R.id.tvNine);
        tvTen = (TextView)view.findViewById(R.id.tvTen);
        tvEleven = (TextView)view.findViewById(R.id.tvEleven);
        tvTwelve = (TextView)view.findViewById(R.id.tvTwelve);
        tvThirteem = (TextView)view.findViewById(R.id.tvThirteem);

        setUpText();

        return view;
    }

    /**
     * Headings go into tvSecond, tvFourth, tvSixst, tvEight and tvTen and are upper-cased at
     * runtime, and the view after each heading holds its body. tvTwelve and tvThirteem carry
     * contact lines with no heading.
     */
    private void setUpText() {

        tvSecond.setText("Escolha do nome".toUpperCase());
        tvThird.setText("Anacleto Campanella foi a forma encontrada pelos construtores do estádio para homenagear o então prefeito da cidade.\n \nAnacleto Campanella foi uma das pessoas mais importantes da história de São Caetano do Sul e governou a cidade durante oito anos (1953-1957 e 1961-1965), em seus dois mandatos na prefeitura.");
        tvFourth.setText("Inauguração".toUpperCase());
        tvFifth.setText("em 2 de janeiro de 1955.");
        tvSixst.setText("Primeiro jogo".toUpperCase());
        tvSeven.setText("São Bento de São Caetano 1 x 0 XV de Piracicaba");
        tvEight.setText("Recorde de público".toUpperCase());
        tvNine.setText("20 mil pessoas (23/12/2001, São Caetano x Atlético-PR, final do Campeonato Brasileiro).");
        tvTen.setText("Capacidade atual: ".toUpperCase());
        tvEleven.setText("14.400 pessoas.");
        tvTwelve.setText("Rua Exemplo, 200, Bairro Centro\nCidade Exemplo / SP\nCEP: 00000-000");
        tvThirteem.setText("Tel.: 11 5555-0101 (Futebol Profissional)");

    }



    @Override
    public void onResume() {
        super.onResume();

        // The call differs from the logged-out branch only in the user value: getUserR when logged
        // in, getUserD otherwise.
        if (Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "18", Settings.getUserR(getContext()), "160");
        } else {
            Util.collectUserStats(getContext(), "18", Settings.getUserD(getContext()), "160");
        }
    }
}
