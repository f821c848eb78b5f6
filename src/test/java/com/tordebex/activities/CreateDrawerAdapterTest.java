/*
 * Builds a WraperParser menu by hand with two rows, three cells and one sub-menu cell, and passes
 * it through Java serialization. It then hangs CreateDrawerAdapter on an ExpandableListView inside
 * a DrawerLayout on a Robolectric activity. After group 1 is expanded, the test reads every
 * visible label and taps three rows. A recording HandleFragments checks which callback each tap
 * reaches. The asserted labels show that terms found in the map are used, and only the top-level
 * cells are upper-cased under menuFontUpperCase "1". A cell whose term is missing shows its key
 * upper-cased instead ("menuStore" becomes "MENUSTORE").
 */
package com.tordebex.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tordebex.R;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

/** the drawer lists the parsed menu's cells under their terms, and a tap opens the cell's menu id. */
@RunWith(RobolectricTestRunner.class)
public class CreateDrawerAdapterTest {

    /**
     * The callbacks in the order they were called, in the exact string form that the final
     * assertion compares.
     */
    private final List<String> calls = new ArrayList<>();

    @Test
    public void drawerShowsCellsAndTapsReachTheScreen() throws Exception {
        WraperParser parsed = new WraperParser();
        parsed.getHeader().setMenuFontUpperCase("1");
        // The cells across the rows become the drawer's groups in order: index 10 is group 0,
        // index 50 is group 1 and index 300 is group 2.
        parsed.getMenuRows().put("1", row(cell("10", "menuNews", ""), cell("50", "Live", "")));
        parsed.getMenuRows().put("2", row(cell("300", "menuStore", "https%3A%2F%2Fwww.sportsfeed.example%2Fstore")));
        SubMenuCell squad = new SubMenuCell();
        squad.setSubMenuIndex("191");
        squad.setSubMenuTerm("menuPlayers");
        // Index 1 is the "50"/"Live" cell, so the expandGroup(1) call below shows "Plantel" as a
        // child row under it.
        parsed.getMenuRows().get("1").getMenuCells().get(1).getSubMenuCells().add(squad);
        LinkedHashMap<String, AppTerm> terms = new LinkedHashMap<>();
        terms.put("menuNews", term("Notícias"));
        terms.put("menuPlayers", term("Plantel"));

        // LogoutUtil hands the menu on in an Intent, so it goes through Java serialization first.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Every object reachable from the parser must be Serializable, or this line throws
        // NotSerializableException.
        new ObjectOutputStream(bytes).writeObject(parsed);
        WraperParser wp = (WraperParser) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DrawerLayout drawer = new DrawerLayout(activity);
        ExpandableListView list = new ExpandableListView(activity);
        list.setId(R.id.menu_list);
        drawer.addView(list);
        activity.setContentView(drawer);
        // The adapter is not kept, and the list is reachable only through the drawer by its id
        // menu_list, which is why setId was called above.
        new CreateDrawerAdapter(wp, activity, drawer, terms, activity.getSupportFragmentManager(), recorder());
        list.expandGroup(1);
        // Runs the work that was posted to the main looper, so the list has laid out its rows
        // before its children are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Expanding group 1 inserts its child row, so "MENUSTORE" moves from child index 2 to
        // child index 3.
        assertEquals(Arrays.asList("NOTÍCIAS", "LIVE", "Plantel", "MENUSTORE"), texts(list));
        // Child 0 is NOTÍCIAS (index 10), child 2 is the Plantel sub-menu (index 191), and child 3
        // is the cell with a web URL. LIVE is not tapped, so group 1 stays open and the indices do
        // not shift.
        list.getChildAt(0).performClick();
        list.getChildAt(2).performClick();
        list.getChildAt(3).performClick();
        assertEquals(Arrays.asList("openFragment 10", "openFragment 191",
                "openWebView 300 https%3A%2F%2Fwww.sportsfeed.example%2Fstore"), calls);
    }

    /**
     * Reads header_name from every child view, group rows and sub-menu rows alike. It throws if a
     * row's layout lacks that TextView.
     */
    private static List<String> texts(ExpandableListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.header_name)).getText().toString());
        }
        return texts;
    }

    private static MenuRow row(MenuCell... cells) {
        MenuRow row = new MenuRow();
        row.getMenuCells().addAll(Arrays.asList(cells));
        return row;
    }

    private static MenuCell cell(String index, String term, String webUrl) {
        MenuCell cell = new MenuCell();
        cell.setIndex(index);
        cell.setTerm(term);
        cell.setWebUrl(webUrl);
        // Every test cell is marked to open in the app. Only the web URL differs, and only the
        // cell whose URL is not empty is expected to reach openWebView.
        cell.setWebOpenInApp("1");
        return cell;
    }

    private static AppTerm term(String text) {
        AppTerm term = new AppTerm();
        term.setTerm(text);
        return term;
    }

    private HandleFragments recorder() {
        return new HandleFragments() {
            @Override
            public void openFragment(String menuIndex, View btn) {
                // The label differs from the four-argument overload's label, so a tap routed
                // through this overload fails the final assertion.
                calls.add("openFragment(menuIndex, btn) " + menuIndex);
            }

            @Override
            public void openFragment(String menuIndex, View btn, AVLoadingIndicatorView animationView, ImageView icon) {
                calls.add("openFragment " + menuIndex);
            }

            @Override
            public void openWebView(MenuCell menuC, AVLoadingIndicatorView animationView, ImageView icon) {
                calls.add("openWebView " + menuC.getIndex() + " " + menuC.getWebUrl());
            }

            @Override
            public void dismisPopUp(PopupWindow dialog) {
            }

            @Override
            public void lockNavigationMenu(LinearLayout startBtn) {
            }

            @Override
            public void refreashAdapter() {
            }
        };
    }
}
