/*
 * Fills the players and managers grid adapters directly, without a screen. It then reads back the
 * view type of each position, the span lookup of the two-column GridLayoutManager and how the
 * padding cell binds. Both tests refresh twice with the same data and expect the rows of a single
 * fill, so a refresh replaces the rows rather than appending to them. In the type lists, 0 marks a
 * group header and 1 a cell.
 */
package com.quadeto.caetano.ui.adapters;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.quadeto.caetano.models.pojo.Managers;
import com.quadeto.caetano.models.pojo.Player;
import com.quadeto.caetano.ui.adapters.football_players.PlayersAdapter;
import com.quadeto.caetano.ui.adapters.managers.ManagersAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The refresh of the squad and staff grids after the download on return from the background: rows rebuilt as the
 * fragments first fill them, headers across both columns, odd groups padded with a blank cell.
 */
@RunWith(RobolectricTestRunner.class)
public class GridAdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Lists the view type of every adapter position, in order.
     */
    private static List<Integer> types(RecyclerView.Adapter<?> adapter) {
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.add(adapter.getItemViewType(i));
        }
        return types;
    }

    /**
     * A player carrying only a fixed name and the given position.
     */
    private static Player player(String position) {
        Player player = new Player();
        player.setPlayerName("Nome");
        player.setPlayerPosition(position);
        return player;
    }

    private static Managers manager(String position) {
        Managers manager = new Managers();
        manager.setManagerName("Nome");
        manager.setManagerPosition(position);
        return manager;
    }

    @Test
    public void squadRefreshRebuildsGroupsAndPadsOddOnes() {
        GridLayoutManager grid = new GridLayoutManager(context, 2);
        PlayersAdapter adapter = new PlayersAdapter(context, grid, null, null, null);
        LinkedHashMap<String, ArrayList<Player>> squad = new LinkedHashMap<>();
        squad.put("Goleiros", new ArrayList<>(Arrays.asList(player("Goleiros"), player("Goleiros"), player("Goleiros"))));
        squad.put("Defensores", new ArrayList<>(Arrays.asList(player("Defensores"), player("Defensores"))));
        adapter.refreashList(squad);
        adapter.refreashList(squad);

        // Three goalkeepers fill a header, three cells and one pad that makes the odd group even;
        // the two defenders need no pad, so 1+3+1 plus 1+2 gives 8 positions.
        assertEquals(Arrays.asList(0, 1, 1, 1, 1, 0, 1, 1), types(adapter));
        // Position 5 is the second header and spans both columns, while the pad at position 4
        // takes one.
        assertEquals(2, grid.getSpanSizeLookup().getSpanSize(5));
        assertEquals(1, grid.getSpanSizeLookup().getSpanSize(4));
        Holder pad = adapter.createViewHolder(new FrameLayout(context), 1);
        adapter.bindViewHolder(pad, 4);
        // The pad is bound like a cell but stays hidden.
        assertEquals(View.INVISIBLE, pad.itemView.getVisibility());
    }

    @Test
    public void staffRefreshGroupsByPositionInFirstSeenOrder() {
        ManagersAdapter adapter = new ManagersAdapter(context, new GridLayoutManager(context, 2), null, null, null);
        ArrayList<Managers> staff = new ArrayList<>(Arrays.asList(manager("Técnico"), manager(""), manager("Auxiliar"), manager("Técnico")));
        adapter.refreashManagers(staff);
        adapter.refreashManagers(staff);

        // Two headers and four cells: both Técnico entries sit under the first header, and
        // Auxiliar with a pad under the second; the entry with an empty position gets no cell.
        assertEquals(Arrays.asList(0, 1, 1, 0, 1, 1), types(adapter));
    }
}
