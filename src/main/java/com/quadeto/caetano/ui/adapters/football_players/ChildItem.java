package com.quadeto.caetano.ui.adapters.football_players;

import com.quadeto.caetano.models.pojo.Player;

/**
 * One cell of the grid; a player named "Fake" pads an odd group and shows nothing.
 */
public class ChildItem extends Item {
    private Player player;

    public ChildItem(Player player) {
        this.player = player;
    }

    public Player getPlayer() {
        return player;
    }

    @Override
    public int getTypeItem() {
        return TYPE_ITEM;
    }
}
