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

/** J16 and J18: the club pages and the contact form, each from its drawer cell (J17's links: MainScreensTest's drawer). */
@RunWith(RobolectricTestRunner.class)
public class ClubPagesTest extends BackendTest {

    @Test
    public void clubPagesShowTheirContent() {
        MainActivity main = enterAsGuest();
        String[][] pages = {{"60", "AcademyFragment", "HORÁRIO DE FUNCIONAMENTO"}, {"62", "Academy2Fragment", "ESCOLINHA"},
                {"473", "SedeSocialFragment", "PROPOSTA PARA SÓCIO"},
                {"170", "DirectivaFragment", "Membros Efetivos"}, {"160", "AnacletoCampanellaFragment", "14.400 pessoas."},
                {"290", "SymbolsFragment", "O nosso pássaro Azulão!"}, {"341", "IngresoFragment", "SÓCIO TORCEDOR"},
                {"530", "SportsFragment", "OUTROS ESPORTES"}, {"70", "PartnersFragment", "PARCEIROS"}};
        for (String[] page : pages) {
            Fragment shown = tap(main, page[0]);
            assertEquals(page[0], page[1], shown.getClass().getSimpleName());
            assertTrue(page[0], texts(shown.getView()).toString().contains(page[2]));
        }

        // A partner's logo opens its site; the sports' groups open and close on a tap.
        click(main, R.id.ivSancorSeguros);
        Intent site = shadowOf(main).getNextStartedActivity();
        assertEquals("https://www.gruposancorseguros.com/?AspxAutoDetectCookieSupport=1", site.getDataString());

        ExpandableListView sports = tap(main, "530").getView().findViewById(R.id.exSportsList);
        assertTrue(sports.isGroupExpanded(0));
        sports.performItemClick(sports.getChildAt(0), 0, 0);
        settle();
        assertFalse(sports.isGroupExpanded(0));
        View athletics = sports.getChildAt(1);
        assertEquals("ATLETISMO", text(athletics, R.id.tvHistoryTitle));
        sports.performItemClick(athletics, 1, 1);
        settle();
        assertTrue(sports.isGroupExpanded(1));
        assertTrue(texts(sports).toString().contains("Mini Atletismo"));
    }

    @Test
    public void contactFormReachesTheClub() {
        List<Map<String, String>> received = record("contact");
        MainActivity main = enterAsGuest();
        tap(main, "130");
        type(main, R.id.et_contact_name, "Ana");
        type(main, R.id.et_contact_email, "ana@club.example");
        click(main, R.id.btn_contact_send);
        assertEquals("Preencha todos os campos.", notification(main));
        assertTrue(received.isEmpty());

        type(main, R.id.et_contact_message, "Quando abre a loja?");
        click(main, R.id.btn_contact_send);
        assertEquals("Thank you! Your message number 1 was received.", notification(main));
        assertEquals("", text(main, R.id.et_contact_message));
        assertEquals("Ana ana@club.example Quando abre a loja? 18", received.get(0).get("name") + " "
                + received.get(0).get("email") + " " + received.get(0).get("message") + " " + received.get(0).get("apid"));
    }
}
