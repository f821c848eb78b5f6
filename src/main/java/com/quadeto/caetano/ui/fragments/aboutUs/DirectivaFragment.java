/*
 * Builds a static page of board and council member lists. onCreateView inflates the layout, titles
 * the header from a shared term map, binds four text views and then fills them through
 * addCorrectText, so the views must be bound before that call. onResume calls
 * Util.collectUserStats every time the page becomes visible. fromHtml is a self-contained static
 * helper that reads no fragment state.
 */
package com.quadeto.caetano.ui.fragments.aboutUs;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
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

public class DirectivaFragment extends Fragment {

    /**
     * Term lookup keyed by name, read from the application-wide store under "appTerms". Only the
     * "menuClub" entry is used here.
     */
    private LinkedHashMap<String, AppTerm> appTerms;
    private TextView tvHeaderTitle, tv_11, tv_12, tv_13, tv_15;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_directiva, container, false);
        // The store returns an untyped object, which is cast to the raw map type. The map must
        // already be stored, because the next lines call get on it without a null check.
        appTerms = (LinkedHashMap) MyApplication.getInstance().get("appTerms");
        tvHeaderTitle = (TextView) view.findViewById(R.id.tvHeaderTitle);
        // When no "menuClub" term is stored, the header falls back to fixed text upper-cased the
        // same way, so that path shows "EL CLUB".
        if (appTerms.get("menuClub") != null) {
            tvHeaderTitle.setText(appTerms.get("menuClub").getTerm().toUpperCase());
        } else {
            tvHeaderTitle.setText("El Club".toUpperCase());
        }
        tv_11 = (TextView) view.findViewById(R.id.tv_11);
        tv_12 = (TextView) view.findViewById(R.id.tv_12);
        tv_13 = (TextView) view.findViewById(R.id.tv_13);
        tv_15 = (TextView) view.findViewById(R.id.tv_15);

        // Runs after all four findViewById calls. Moving it earlier would call setText on fields
        // that are still null.
        addCorrectText();
        return view;
    }

    /**
     * Converts an HTML string to styled text. On API 24 (N) and later it uses the two-argument
     * overload in legacy mode, and below that the older one-argument form, so it never calls an
     * overload the running platform lacks or has deprecated.
     */
    public static Spanned fromHtml(String html) {
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    /**
     * Fills the bound views with fixed plain text. Each \n becomes a line break in the TextView,
     * so each role or name sits on its own line.
     */
    private void addCorrectText() {
        tv_11.setText(
                "Presidente do Conselho de Administração - Lauro Batista Moreno\n" +
                "Vice Presidente do Conselho de Administração - Hélio Vasconcelos\n" +
                "Diretor de Futebol Profissional - Osmar Teles Fontes Barros\n" +
                "Diretor de Futebol Categoria Base Amaroda -Reinaldo Prado Bertoni\n" +
                "Diretor Financeiro - Valter Quaresma\n" +
                "Diretor Adjunto Financeiro - Rubens Nogara Lemos\n" +
                "Diretor de Esportes de Prática Não Profissional - Fábio R. Medeiros\n" +
                "Diretor Médico - Sérgio Castanho Andrade\n" +
                "Diretor Jurídico - Otávio Brandão Correa\n" +
                "Diretor Secretário - Wagner Lopes Tavares\n" +
                "Diretor Social - Renato Bueno Pacheco\n" +
                "Diretor de Patrimônio - Ivan Rocha Meireles\n" +
                "Diretor de Relações Públicas - Caio Belmonte\n" +
                "Diretor de Pró-Memória - Artur Lacerda Viana");

        tv_12.setText(
                        "Conselho Deliberativo - até 18/12/2018\n \n" +
                        "Hugo Severino Galvão Prates - PRESIDENTE\n\n" +
                        "Benedito Amaral Belmonte - VICE PRESIDENTE\n\n" +
                        "Rafael Batista Moreno - SECRETÁRIO\n\u200b\n" +
                        "Membros Efetivos");

        tv_13.setText("Edgar Montanari\n" +
                        "Leopoldo Andrade\n" +
                        "Mário Augusto Fiorin\n" +
                        "Robson Carvalhaes\n" +
                        "Enzo Mateus Pereda\n" +
                        "Benedito Lúcio Varela\n" +
                        "Horácio Duarte Andrade\n" +
                        "Vítor Marchetti\n" +
                        "Aram Kalustian\n" +
                        "Igor Vesnar Filho\n" +
                        "Davi Augusto Borges\n" +
                        "Samuel Ítalo Faria Guedes\n" +
                        "Davi Bertolucci\n" +
                        "Nelson Gervásio Belmonte\n" +
                        "Ciro Arruda\n" +
                        "Ulisses Marangoni\n" +
                        "Augusto Félix Damasceno");

        tv_15.setText("Gervásio Elias Meireles\n" +
                        "Dirceu Fagundes\n" +
                        "Alfredo Moura Borges\n" +
                        "Teodoro Gusmão Albuquerque\n" +
                        "Abel Quintela Moreno\n" +
                        "Lucas Rangel Siqueira\n" +
                        "Flávio Benedito Sampaio Toledo\n" +
                        "Everton Queiroz Fontes");
    }

    @Override
    public void onResume() {
        // Runs on every resume, not only the first, so returning to this page reports again. The
        // user id comes from getUserR when logged in and from getUserD otherwise, while "18" and
        // "170" stay the same in both branches.
        super.onResume();
        if (Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "18", Settings.getUserR(getContext()), "170");
        } else {
            Util.collectUserStats(getContext(), "18", Settings.getUserD(getContext()), "170");
        }

    }
}
