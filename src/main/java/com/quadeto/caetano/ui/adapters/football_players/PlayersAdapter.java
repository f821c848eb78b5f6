/*
 * Turns a map of player groups into a flat list of Item rows for a grid and binds them. The span
 * lookup set in the constructor reads the same list as onBindViewHolder and getItemViewType. So
 * the list and the layout must change together, and every change ends in notifyDataSetChanged.
 * Header rows take the layout's full span count and player rows one column. Pictures load through
 * Glide, keyed on each picture's change time.
 */
package com.quadeto.caetano.ui.adapters.football_players;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.Player;
import com.quadeto.caetano.models.pojo.PlayerPicture;
import com.quadeto.caetano.ui.adapters.Holder;
import com.quadeto.caetano.ui.fragments.PlayerDetailsFragment;
import com.quadeto.caetano.ui.fragments.Players2Fragment;
import com.quadeto.caetano.ui.fragments.PlayersFragment;
import com.quadeto.caetano.util.ImagesUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Squad grid: a position header across the full width, then its players two to a row. A player
 * cell opens PlayerDetailsFragment. Exactly one of the two fragments is given; it shows the
 * no-data message.
 */
public class PlayersAdapter extends RecyclerView.Adapter<Holder> {
    /**
     * The single list behind the item count, view types, span sizes and binding. Only addItem and
     * refreashList change it.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private final Context mContext;
    private final FragmentManager fragmentManager;
    /**
     * refreashList checks playersFragment first and falls back to players2Fragment.
     */
    private PlayersFragment playersFragment;
    private Players2Fragment players2Fragment;

    public PlayersAdapter(Context context, final GridLayoutManager layoutManager, FragmentManager fragmentManager, PlayersFragment playersFragment, Players2Fragment players2Fragment) {
        mContext = context;
        this.fragmentManager = fragmentManager;
        this.playersFragment = playersFragment;
        this.players2Fragment = players2Fragment;
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: with a span count of 2, a header at position 0 returns 2 and fills its
                // own row, while each player returns 1, so two players share a row.
                return mItemList.get(position).getTypeItem() == Item.TYPE_HEADER ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Headers reuse the live scores header layout, whose text view is liveSHeader.
        int layout = viewType == Item.TYPE_HEADER ? R.layout.live_scores_header : R.layout.grid_cell;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        View itemView = holder.itemView;
        if (getItemViewType(position) == Item.TYPE_HEADER) {
            ((TextView) itemView.findViewById(R.id.liveSHeader)).setText(((HeaderItem) mItemList.get(position)).getHeaderText());
            return;
        }
        final Player player = ((ChildItem) mItemList.get(position)).getPlayer();
        // Padding cells are hidden but keep their space, so an odd last player stays in the left
        // column. The listener is removed because a recycled view may still carry an old one.
        if (player.getPlayerName().equals("Fake")) {
            itemView.setVisibility(View.INVISIBLE);
            itemView.setOnClickListener(null);
            return;
        }
        // Set back to visible because a recycled view may have been a padding cell.
        itemView.setVisibility(View.VISIBLE);
        ((TextView) itemView.findViewById(R.id.cell_name)).setText(player.getPlayerName());
        ImageView picture = (ImageView) itemView.findViewById(R.id.cell_picture);
        if (player.getPlayerPictures().isEmpty()) {
            Glide.with(mContext).load(R.drawable.placeholder_player).into(picture);
        } else {
            // ImagesUtil.bestImageIndex chooses which of the player's pictures to load.
            PlayerPicture best = player.getPlayerPictures().get(ImagesUtil.bestImageIndex(player.getPlayerPictures()));
            // The change time is both a query parameter and the Glide signature, so a new time
            // loads past the image cached under the same URL.
            Glide.with(mContext).load(best.getPicURL() + "?pic=" + best.getPicChangeTime())
                    .placeholder(R.drawable.placeholder_player)
                    .signature(new StringSignature(best.getPicChangeTime()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(picture);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new PlayerDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("playerObj", player);
                fragment.setArguments(bundle);
                // Replaces the content of fragment_main and adds the step to the back stack, so
                // Back returns to the grid.
                fragmentManager.beginTransaction().setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left).replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        return mItemList.get(position).getTypeItem();
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Appends one row and redraws the whole list.
     */
    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the grid as the fragments' fill code does: per group, a header with the first
     * player's position, the players, and a "Fake" cell when the group is odd.
     */
    public void refreashList(LinkedHashMap<String, ArrayList<Player>> players) {
        mItemList.clear();
        if (players.isEmpty()) {
            if (playersFragment != null) {
                playersFragment.noListErr();
            } else {
                players2Fragment.noListErr();
            }
        }
        for (ArrayList<Player> childs : players.values()) {
            // The header text comes from the first player, so each group is expected to hold at
            // least one player.
            mItemList.add(new HeaderItem(childs.get(0).getPlayerPosition()));
            for (Player player : childs) {
                // Null entries are left out of the rows.
                if (player != null) {
                    mItemList.add(new ChildItem(player));
                }
            }
            // Example: a group of 3 gives a header, three player cells and one Fake cell, which
            // makes two full rows under the header.
            if (childs.size() % 2 != 0) {
                Player ply = new Player();
                ply.setPlayerName("Fake");
                mItemList.add(new ChildItem(ply));
            }
        }
        notifyDataSetChanged();
    }
}
