/*
 * Opens the drawer cells of the main screen as a guest and checks where each one leads. A cell may
 * lead to a fragment whose view text contains an expected phrase, to a link started as a Custom
 * Tab or in the browser, or to the contact form. Tables pair each cell id with its expected result
 * and pass the id as the assertion message, so a failure names the cell. The contact test records
 * what the backend receives for the contact call.
 */
package com.quadeto.caetano.ui.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ExpandableListView;

import com.quadeto.caetano.BackendTest;
import com.quadeto.caetano.R;
import com.quadeto.caetano.ui.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/** The club pages, the web links and the contact form, each from its drawer cell. */
@RunWith(RobolectricTestRunner.class)
public class ClubPagesTest extends BackendTest {
    /**
     * The extra that Custom Tabs intents carry; its presence tells an in-app tab apart from a
     * plain browser intent.
     */
    private static final String TAB = "android.support.customtabs.extra.SESSION";

    @Test
    public void clubPagesShowTheirContent() {
        MainActivity main = enterAsGuest();
        String[][] pages = {{"60", "AcademyFragment", "HORÁRIO DE FUNCIONAMENTO"}, {"62", "Academy2Fragment", "ESCOLINHA"},
                {"473", "SedeSocialFragment", "PROPOSTA PARA SÓCIO"},
                {"170", "DirectivaFragment", "Membros Efetivos"}, {"160", "AnacletoCampanellaFragment", "14.400 pessoas."},
                {"290", "SymbolsFragment", "O nosso pássaro Azulão!"}, {"341", "IngresoFragment", "SÓCIO TORCEDOR"},
                {"530", "SportsFragment", "OUTROS ESPORTES"}, {"70", "PartnersFragment", "PARCEIROS"}};
        for (String[] page : pages) {
            // Each row holds the cell id, the fragment class expected and a phrase that its view
            // must contain.
            Fragment shown = tap(main, page[0]);
            assertEquals(page[0], page[1], shown.getClass().getSimpleName());
            assertTrue(page[0], texts(shown.getView()).toString().contains(page[2]));
        }

        // A partner's logo opens its site; the sports' groups open and close on a tap.
        click(main, R.id.ivSancorSeguros);
        Intent site = shadowOf(main).getNextStartedActivity();
        assertEquals("https://www.gruposancorseguros.com/?AspxAutoDetectCookieSupport=1", site.getDataString());

        ExpandableListView sports = tap(main, "530").getView().findViewById(R.id.exSportsList);
        // The first group opens expanded, and a tap on it collapses it.
        assertTrue(sports.isGroupExpanded(0));
        sports.performItemClick(sports.getChildAt(0), 0, 0);
        settle();
        assertFalse(sports.isGroupExpanded(0));
        // With the first group closed, child 1 of the list is the second group's header.
        View athletics = sports.getChildAt(1);
        assertEquals("ATLETISMO", text(athletics, R.id.tvHistoryTitle));
        sports.performItemClick(athletics, 1, 1);
        settle();
        assertTrue(sports.isGroupExpanded(1));
        assertTrue(texts(sports).toString().contains("Mini Atletismo"));
    }

    @Test
    public void linksOpenInTheAppOrTheBrowser() {
        MainActivity main = enterAsGuest();
        String club = "https://www.club.example/", fpf = "http://2016.futebolpaulista.com.br/Competi%C3%A7%C3%B5es/Organizadas+pela+FPF/";
        String[][] links = {{"900", club}, {"30", club + "revista"}, {"210", club + "facebook"}, {"220", club + "twitter"},
                {"230", club + "instagram"}, {"240", club + "youtube"}, {"850", club + "ecletica"}, {"300", club + "loja"},
                {"151", "http://www.futebolpaulista.com.br/Competicoes/Tabela.aspx?idCampeonato=73&ano=2019&nav=0"},
                {"51", fpf + "Copa+Paulista"}, {"53", fpf + "Paulista+Sub+17"}, {"54", fpf + "Paulista+Sub+11"},
                {"55", fpf + "Paulista+Sub+13"}, {"56", fpf + "Paulista+Sub+20+1%C2%AA+Divis%C3%A3o/2018/Classifica%C3%A7%C3%A3o"}};
        for (String[] link : links) {
            tap(main, link[0]);
            Intent tab = shadowOf(main).getNextStartedActivity();
            assertEquals(link[1], tab.getDataString());
            // Every listed cell must open its address inside a Custom Tab.
            assertTrue(link[0], tab.hasExtra(TAB));
        }

        tap(main, "901");
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals("https://www.club.example/federacao?ano=2024", browser.getDataString());
        // Cell 901 is the exception: it starts a plain view intent without the tab extra.
        assertFalse(browser.hasExtra(TAB));
    }

    @Test
    public void contactFormReachesTheClub() {
        // Collects the parameters of each contact request that the server receives.
        List<Map<String, String>> received = record("contact");
        MainActivity main = enterAsGuest();
        tap(main, "130");
        type(main, R.id.et_contact_name, "Ana");
        type(main, R.id.et_contact_email, "ana@club.example");
        click(main, R.id.btn_contact_send);
        // With the message empty the form is refused, and nothing is sent.
        assertEquals("Preencha todos os campos.", notification(main));
        assertTrue(received.isEmpty());

        type(main, R.id.et_contact_message, "Quando abre a loja?");
        click(main, R.id.btn_contact_send);
        // The reply shows the message number and the message field is cleared; the request carries
        // name, email, message and apid 18.
        assertEquals("Thank you! Your message number 1 was received.", notification(main));
        assertEquals("", text(main, R.id.et_contact_message));
        assertEquals("Ana ana@club.example Quando abre a loja? 18", received.get(0).get("name") + " "
                + received.get(0).get("email") + " " + received.get(0).get("message") + " " + received.get(0).get("apid"));
    }
}
