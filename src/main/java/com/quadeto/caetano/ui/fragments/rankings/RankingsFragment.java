/*
 * Draws a tournament's table as plain rows in a LinearLayout. onCreateView reads the Tournament
 * from the arguments, sets the header to its name, adds a title row from string resources, and
 * then adds one row per standing through the same addRow. Titles and values therefore share the
 * standings_row columns.
 */
package com.quadeto.caetano.ui.fragments.rankings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.Standing;
import com.quadeto.caetano.models.pojo.Tournament;

/**
 * The table of the tournament given as "Standings": one row a team, under the column titles.
 */
public class RankingsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rankings, container, false);
        // The fragment must be created with arguments holding a Tournament under "Standings".
        Tournament tournament = (Tournament) getArguments().getSerializable("Standings");
        ((TextView) view.findViewById(R.id.header_image)).setText(tournament.getTournamentName());

        LinearLayout table = (LinearLayout) view.findViewById(R.id.standings_table);
        // The title row goes first and uses the same row layout, so each title sits above its
        // column.
        addRow(inflater, table, getString(R.string.standings_position), getString(R.string.standings_team),
                getString(R.string.standings_played), getString(R.string.standings_goal_diff), getString(R.string.standings_points));
        // Rows keep the order of getStandings; nothing here sorts them.
        for (Standing standing : tournament.getStandings()) {
            addRow(inflater, table, standing.getPosition(), standing.getTeamName(), standing.getPlayed(),
                    standing.getGoalDiff(), standing.getPoints());
        }
        return view;
    }

    private void addRow(LayoutInflater inflater, LinearLayout table, String position, String team, String played,
                        String goalDiff, String points) {
        // Inflated without attaching so the table's layout parameters apply; addView below
        // attaches it.
        View row = inflater.inflate(R.layout.standings_row, table, false);
        ((TextView) row.findViewById(R.id.tv_position)).setText(position);
        ((TextView) row.findViewById(R.id.tv_team)).setText(team);
        ((TextView) row.findViewById(R.id.tv_played)).setText(played);
        ((TextView) row.findViewById(R.id.tv_goal_diff)).setText(goalDiff);
        ((TextView) row.findViewById(R.id.tv_points)).setText(points);
        table.addView(row);
    }
}
