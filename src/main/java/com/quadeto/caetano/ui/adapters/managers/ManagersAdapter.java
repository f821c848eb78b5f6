/*
 * Shows staff as a grid of position groups. refreashManagers turns a flat list into position
 * headers, each followed by its staff, and ends with notifyDataSetChanged. The SpanSizeLookup set
 * on the given GridLayoutManager makes each header fill the whole row, while each staff cell takes
 * one span. The view type is the item's getTypeItem, and it chooses both the inflated layout and
 * the binding. A tap on a real cell replaces the main fragment container with that person's
 * details and adds the change to the back stack.
 */
package com.quadeto.caetano.ui.adapters.managers;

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
import com.quadeto.caetano.models.pojo.Managers;
import com.quadeto.caetano.models.pojo.PlayerPicture;
import com.quadeto.caetano.ui.adapters.Holder;
import com.quadeto.caetano.ui.fragments.Managers2Fragment;
import com.quadeto.caetano.ui.fragments.ManagersDetailsFragment;
import com.quadeto.caetano.ui.fragments.ManagersFragment;
import com.quadeto.caetano.util.ImagesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Staff grid: a position header across the full width, then its staff two to a row. A cell opens
 * ManagersDetailsFragment. Exactly one of the two fragments is given; it shows the
 * no-data message.
 */
public class ManagersAdapter extends RecyclerView.Adapter<Holder> {
    /**
     * Rows in display order. The span lookup, getItemViewType and the bind all index into this
     * list, so it changes only through addItem or refreashManagers, and both notify the adapter.
     */
    private final List<Item> mItemList = new ArrayList<>();
    private final Context mContext;
    private final FragmentManager fragmentManager;
    private ManagersFragment managersFragment;
    private Managers2Fragment managers2Fragment;

    /**
     * The span lookup is installed here, so the layoutManager passed in must be the one attached
     * to the RecyclerView this adapter serves; otherwise headers would not span the row.
     */
    public ManagersAdapter(Context context, final GridLayoutManager layoutManager, FragmentManager fragmentManager, ManagersFragment managersFragment, Managers2Fragment managers2Fragment) {
        mContext = context;
        this.fragmentManager = fragmentManager;
        this.managersFragment = managersFragment;
        this.managers2Fragment = managers2Fragment;
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Example: with a span count of 2, a header returns 2 and takes the full row,
                // while a staff cell returns 1 and shares its row with one other cell.
                return mItemList.get(position).getTypeItem() == Item.TYPE_HEADER ? layoutManager.getSpanCount() : 1;
            }
        });
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Headers reuse the live-scores header layout; every other view type gets the grid cell.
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
        final Managers manager = ((ChildItem) mItemList.get(position)).getManager();
        // A padding cell keeps its grid slot but is hidden. Its click listener is cleared because
        // a recycled holder may still carry the listener of a real manager.
        if (manager.getManagerName().equals("Fake")) {
            itemView.setVisibility(View.INVISIBLE);
            itemView.setOnClickListener(null);
            return;
        }
        // Visibility is reset here because a holder recycled from a padding cell would otherwise
        // stay invisible.
        itemView.setVisibility(View.VISIBLE);
        ((TextView) itemView.findViewById(R.id.cell_name)).setText(manager.getManagerName());
        ImageView picture = (ImageView) itemView.findViewById(R.id.cell_picture);
        // With no pictures the placeholder drawable is loaded, which also replaces any image left
        // in a recycled cell.
        if (manager.getManagerPictures().isEmpty()) {
            Glide.with(mContext).load(R.drawable.placeholder_player).into(picture);
        } else {
            // The change time is appended as a query and also used as the Glide signature. A
            // changed picture therefore gets a new cache key, while an unchanged one is served
            // from the disk-cached source.
            PlayerPicture best = manager.getManagerPictures().get(ImagesUtil.bestImageIndex(manager.getManagerPictures()));
            Glide.with(mContext).load(best.getPicURL() + "?pic=" + best.getPicChangeTime())
                    .placeholder(R.drawable.placeholder_player)
                    .signature(new StringSignature(best.getPicChangeTime()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(picture);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment fragment = new ManagersDetailsFragment();
                Bundle bundle = new Bundle();
                // The clicked Managers object goes into the details fragment's arguments as a
                // Serializable under "managersObj".
                bundle.putSerializable("managersObj", manager);
                fragment.setArguments(bundle);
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

    public void addItem(Item item) {
        mItemList.add(item);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the grid as the fragments' fill code does: each distinct non-empty position in
     * first-seen order as a header, its staff, and a "Fake" cell when the group is odd.
     */
    public void refreashManagers(ArrayList<Managers> managers) {
        mItemList.clear();
        // An empty list reports the no-data message through whichever fragment was given. The
        // method still goes on to notify with zero rows.
        if (managers.isEmpty()) {
            if (managersFragment != null) {
                managersFragment.noListErr();
            } else {
                managers2Fragment.noListErr();
            }
        }
        // Collects each distinct position once, in first-seen order. Staff whose position is null
        // or empty get no header and match no group, so they are not shown.
        List<String> sectionNames = new ArrayList<>();
        for (Managers manager : managers) {
            if (manager.getManagerPosition() != null && !manager.getManagerPosition().isEmpty() && !sectionNames.contains(manager.getManagerPosition())) {
                sectionNames.add(manager.getManagerPosition());
            }
        }
        for (String header : sectionNames) {
            mItemList.add(new HeaderItem(header));
            int counter = 0;
            // Each header rescans the whole input, so members keep their input order within a
            // group. Example: a staff member who comes before any other person of their position
            // still appears after that position's header.
            for (Managers manager : managers) {
                if (header.equals(manager.getManagerPosition())) {
                    counter++;
                    mItemList.add(new ChildItem(manager));
                }
            }
            // Example: three coaches give a header, three cells and one "Fake" cell, so the group
            // fills two complete rows of two cells.
            if (counter % 2 != 0) {
                Managers fake = new Managers();
                fake.setManagerName("Fake");
                mItemList.add(new ChildItem(fake));
            }
        }
        notifyDataSetChanged();
    }
}
