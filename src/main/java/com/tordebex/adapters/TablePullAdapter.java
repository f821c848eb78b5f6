/*
 * Builds the rows of a two-level expandable menu: each MenuCell from Util becomes a header row,
 * and each of its SubMenuCells becomes a child row. Row heights, separator sizes and colours,
 * fonts and upper-casing come from the Util headers and the WraperParser header. Labels are looked
 * up in the terms map, and the raw term key is used when no entry exists. Icons load through Glide
 * with a timestamp as the cache signature. Taps on leaf headers and on child rows go to the
 * HandleFragments delegate, which opens either a web view or a fragment.
 */
package com.tordebex.adapters;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.tordebex.R;
import com.tordebex.customcontrols.RotateTransformation;
import com.tordebex.pojo.AppTerm;
import com.tordebex.pojo.Fonts;
import com.tordebex.pojo.HandleFragments;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.Util;
import com.tordebex.pojo.WraperParser;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Group positions index menuCells directly, and child positions index that cell's SubMenuCells
 * list, so both lists must stay unchanged while the list view is showing them.
 */
public class TablePullAdapter extends BaseExpandableListAdapter {

    private Context context;
    private Util util;
    private List<MenuCell> menuCells= new ArrayList<MenuCell>();
    private LinkedHashMap<String, AppTerm> terms;
    private Fonts fonts;
    private LinkedHashMap<String,MenuRow> menuRowmap;
    private WraperParser wraperParser;
    private HandleFragments delegate;
    /**
     * Pixel sizes are computed once in the constructor, so later changes to the Util headers do
     * not affect rows already configured here.
     */
    private int rowHeight, rowOffset;
    private int subrowHeight,subrowOffset,iconOffset;
    public TablePullAdapter(Context context,Util util,DrawerLayout drawerLayout, Fonts fonts, WraperParser wraperParser, LinkedHashMap<String, AppTerm> terms, HandleFragments delegate){
        this.context = context;
        this.util = util;
        // The list created by the field initializer is replaced here, so the adapter shows
        // whatever list Util holds at construction.
        this.menuCells = util.getMenuCellsList();
        this.wraperParser=wraperParser;
        this.terms = terms;
        this.fonts=fonts;
        this.delegate=delegate;
        rowHeight=util.getPullRowHeight();
        // An empty menu offset is treated as "0", so the separator height is still computed
        // through the same Util conversion rather than left unset.
        if(!util.getHeaders().getMenuOffset().equals(""))
            rowOffset=util.getSeperatorHeight(util.getHeaders().getMenuOffset());
        else rowOffset=util.getSeperatorHeight("0");

        subrowHeight=util.getSubRowHeight();
        iconOffset=util.getIconOffset();


    }

    /**
     * Child taps are handled by the OnClickListener set on each child view in getChildView, not
     * through the list's child-selection path.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Ids equal positions, so they stay stable only while menuCells is not reordered.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }


    @Override
    public int getGroupCount() {
        return menuCells.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return menuCells.get(groupPosition).getSubMenuCells().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return menuCells.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Each call inflates a new header layout and sizes it to rowHeight. It sets the label, colours
     * and icons, switches between an expanded and a collapsed style, and attaches a click action
     * only when the cell has no sub-cells.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.table_pull_header, null);
        final AVLoadingIndicatorView animation = (AVLoadingIndicatorView) view.findViewById(R.id.animation);
        RelativeLayout backgroundLayout = (RelativeLayout) view.findViewById(R.id.view_background);
        RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, rowHeight);
        backgroundLayout.setLayoutParams(backgroundParams);

        View v=view.findViewById(R.id.botom_line);

        // The value "#" means no separator colour is configured, and the colour from the layout is
        // kept. Any other value must be a string that Color.parseColor accepts.
        if(!wraperParser.getHeader().getMenuSeparatorColor().equals("#"))
        v.setBackgroundColor(Color.parseColor(wraperParser.getHeader().getMenuSeparatorColor()));
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The separator line keeps full width, but its height is forced to rowOffset in place of
        // the wrap_content height.
        lp1.height=rowOffset;
        v.setLayoutParams(lp1);



        TextView header_name = (TextView) view.findViewById(R.id.header_name);
        if(!menuCells.get(groupPosition).getCellBgColor().equals("#"))
        backgroundLayout.setBackgroundColor(Color.parseColor(menuCells.get(groupPosition).getCellBgColor()));


        // The alpha is given as text. For example, "0.5" makes the background half transparent,
        // and an empty string leaves the alpha unchanged.
        if(!menuCells.get(groupPosition).getCellBgAlpha().equals(""))
            backgroundLayout.setAlpha(Float.parseFloat(menuCells.get(groupPosition).getCellBgAlpha()));



        // Only the exact font name "Avenir" selects fonts.getBariol(); every other value,
        // including an empty one, falls back to fonts.getBariolBold().
        if(wraperParser.getHeader().getCellFont().equals("Avenir"))header_name.setTypeface(fonts.getBariol());
        else  header_name.setTypeface(fonts.getBariolBold());


        // The cell's term is used as a key into terms. If an AppTerm exists, its text is shown;
        // otherwise the key itself is shown as the label. A flag value of "1" upper-cases either
        // result.
        if(wraperParser.getHeader().getMenuFontUpperCase().equals("1")){
            if(terms.get(menuCells.get(groupPosition).getTerm())!=null)
            header_name.setText(terms.get(menuCells.get(groupPosition).getTerm()).getTerm().toUpperCase());
        else header_name.setText(menuCells.get(groupPosition).getTerm().toUpperCase());

        }
        else{
            if(terms.get(menuCells.get(groupPosition).getTerm())!=null)
                header_name.setText(terms.get(menuCells.get(groupPosition).getTerm()).getTerm());
            else header_name.setText(menuCells.get(groupPosition).getTerm());

        }


        header_name.setTextColor(Color.parseColor(util.getHeaders().getCellFontColor()));
        // The size string is parsed as a float and applied in scaled pixels, so "16" gives 16sp.
        header_name.setTextSize(Float.parseFloat(util.getHeaders().getCellFontSize()));


        final LinearLayout  header=(LinearLayout)view.findViewById(R.id.mainLayout);

        RelativeLayout.LayoutParams headerParams=(RelativeLayout.LayoutParams) header.getLayoutParams();
        headerParams.height=rowHeight;
        headerParams.width= RelativeLayout.LayoutParams.MATCH_PARENT;
        header.setGravity(Gravity.CENTER);
        header.setLayoutParams(headerParams);

        ImageView icon_menu = (ImageView) view.findViewById(R.id.icon_menu1);
        try {
            // The "?pic=" query and the StringSignature both carry the icon timestamp. A new
            // timestamp therefore gives a new cache key, and Glide fetches the image again instead
            // of showing the copy it kept on disk.
            Glide.with(context)
                    .load(menuCells.get(groupPosition).getIconUrl()+"?pic="+menuCells.get(groupPosition).getIconTs())
                    .priority(Priority.IMMEDIATE)
                    .signature(new StringSignature(menuCells.get(groupPosition).getIconTs()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)

                    .into(icon_menu);

        } catch (Exception pe) {
            pe.printStackTrace();
        }

        final ImageView arrow_down = (ImageView) view.findViewById(R.id.arrow_down1);


        String iconUrl=menuCells.get(groupPosition).getIconUrl()+"?pic="+menuCells.get(groupPosition).getIconTs();
            // Expanded rows get the yellow text colour and the rotated arrow, and their icons fade
            // into a yellow tint. Collapsed rows get the configured font colour back and the
            // unrotated arrow, because a view can be shown again after its group toggles.
            if(isExpanded) {
                header_name.setTextColor(ContextCompat.getColor(context, R.color.main_yellow_color));

            // The arrow image is only loaded for cells that have sub-cells; leaf headers keep
            // whatever arrow image the layout provides.
            if (menuCells.get(groupPosition).getSubMenuCells().size() > 0) {
                try {
                    Glide.with(context)
                            .load(wraperParser.getHeader().getMenuExtendedPicUrl()+"?pic="+wraperParser.getHeader().getMenuExtendedPicUrlTs())
                            .priority(Priority.IMMEDIATE)
                            .signature(new StringSignature(wraperParser.getHeader().getMenuExtendedPicUrlTs()))
                            .transform(new RotateTransformation(context, 90))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(arrow_down);

                } catch (Exception pe) {
                    pe.printStackTrace();
                }

            }
            animateImageView(icon_menu);
            animateImageView(arrow_down);
            }else{

                try {
                    Glide.with(context)
                            .load(iconUrl)
                            .priority(Priority.IMMEDIATE)
                            .signature(new StringSignature(menuCells.get(groupPosition).getIconTs()))
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .into(icon_menu);

                } catch (Exception pe) {
                    pe.printStackTrace();
                }
                header_name.setTextColor(Color.parseColor(util.getHeaders().getCellFontColor()));
                if (menuCells.get(groupPosition).getSubMenuCells().size() > 0) {
                    try {
                        Glide.with(context)
                                .load(wraperParser.getHeader().getMenuExtendedPicUrl()+"?pic="+wraperParser.getHeader().getMenuExtendedPicUrlTs())
                                .priority(Priority.IMMEDIATE)
                                .signature(new StringSignature(wraperParser.getHeader().getMenuExtendedPicUrlTs()))
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .into(arrow_down);

                    } catch (Exception pe) {
                        pe.printStackTrace();
                    }
                }
            }

        // Only leaf headers get a listener. A header with sub-cells has none, so its tap reaches
        // the expandable list.
        if(menuCells.get(groupPosition).getSubMenuCells().size()==0) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cell is read again at click time by groupPosition, so the action follows
                    // whatever cell is at that position when tapped.
                    MenuCell cell = menuCells.get(groupPosition);
                    ImageView image = new ImageView(context);
                    //for open url
                    if (!cell.getWebUrl().isEmpty()) {
                        delegate.openWebView(cell, animation, image);
                        //open fragment
                    } else {
                        delegate.openFragment(menuCells.get(groupPosition).getIndex(), view, animation, image);
                    }
                }
            });
        }

        return view;
    }


    /**
     * Runs a 150 ms animation from 0 to 1. On each frame it applies the yellow colour with its
     * alpha scaled by the progress, using SRC_ATOP, so only the image's opaque pixels are tinted.
     */
    public void animateImageView(final ImageView view) {
        final int color = context.getResources().getColor(R.color.main_yellow_color);;

        ValueAnimator animator = ObjectAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float progress = (float) animation.getAnimatedValue();
                view.setColorFilter(adjustAlpha(color,progress),PorterDuff.Mode.SRC_ATOP);
                // At progress 0 the tint would be fully transparent anyway, so the filter is
                // cleared instead of leaving a zero-alpha filter in place.
                if(progress==0) {
                    view.setColorFilter(null);

                }

            }
        });
        animator.setDuration(150);
        animator.start();

    }
    /**
     * Keeps the RGB channels and scales only the alpha. For example, an opaque colour with alpha
     * 255 and a factor of 0.5 gives round(127.5) = 128.
     */
    public int adjustAlpha(int color, float factor) {
        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Splits the URL on dots and rebuilds it with "_selected" before the fourth piece. For
     * example, "a.b.c.png" becomes "a.b.c_selected.png".
     */
    private String splitUrl(String iconUrl){

        String t[] = iconUrl.split("\\.");
        if(t.length>0)
            iconUrl=t[0]+"."+t[1]+"."+t[2]+"_selected."+t[3];
        else iconUrl="";


        return iconUrl;

    }
    /**
     * Builds one sub-menu row the same way as a header, with three differences: it uses the
     * sub-row height, it is indented, and the sub-row background settings come from the
     * WraperParser header rather than from the cell.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater layoutInflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.table_pull_child, null);
        final AVLoadingIndicatorView animation = (AVLoadingIndicatorView) view.findViewById(R.id.animation);

        View v=view.findViewById(R.id.botom_line);
        if(!wraperParser.getHeader().getMenuSeparatorColor().equals("#"))
        v.setBackgroundColor(Color.parseColor(wraperParser.getHeader().getMenuSeparatorColor()));
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The sub-row separator height is converted from the header's subrow offset on every call.
        // Unlike rowOffset, an empty value here gets no fallback to "0".
        lp1.height=util.getSeperatorHeight(util.getHeaders().getSubrowOffset());
        v.setLayoutParams(lp1);

        RelativeLayout backgroundLayout = (RelativeLayout) view.findViewById(R.id.view_background);
        RelativeLayout.LayoutParams backgroundParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, subrowHeight);
        backgroundLayout.setLayoutParams(backgroundParams);

         LinearLayout mainLayout = (LinearLayout) view.findViewById(R.id.mainLayout);
        RelativeLayout.LayoutParams headerParams = (RelativeLayout.LayoutParams) mainLayout.getLayoutParams();
        headerParams.height=subrowHeight;
        headerParams.width= RelativeLayout.LayoutParams.MATCH_PARENT;
        // The indent is the _10dp dimension plus iconOffset, so child text starts to the right of
        // the header icon column.
        headerParams.leftMargin=(int)context.getResources().getDimension(R.dimen._10dp)+iconOffset;
        mainLayout.setGravity(Gravity.CENTER);
        mainLayout.setLayoutParams(headerParams);


        TextView header_name = (TextView) view.findViewById(R.id.header_name);
        if(wraperParser.getHeader().getSubrowFont().equals("Avenir"))header_name.setTypeface(fonts.getBariol());
        else  header_name.setTypeface(fonts.getBariolBold());
        if(wraperParser.getHeader().getSubrowFontUpperCase().equals("1")){
            // Same lookup as the header label: the sub-menu term is used as a key into terms, the
            // raw key is the fallback, and the subrow flag "1" upper-cases the result.
            if(terms.get(menuCells.get(groupPosition).getSubMenuCells().get(childPosition).getSubMenuTerm())!=null)
            header_name.setText(terms.get(menuCells.get(groupPosition).getSubMenuCells().get(childPosition).getSubMenuTerm()).getTerm().toUpperCase());
            else header_name.setText(menuCells.get(groupPosition).getSubMenuCells().get(childPosition).getSubMenuTerm().toUpperCase());

        }
        else{
            if(terms.get(menuCells.get(groupPosition).getSubMenuCells().get(childPosition).getSubMenuTerm())!=null) {
                Log.i("term",terms.get(menuCells.get(groupPosition).getSubMenuCells().get(childPosition).getSubMenuTerm()).getTerm());
                header_name.setText(terms.get(menuCells.get(groupPosition).getSubMenuCells().get(childPosition).getSubMenuTerm()).getTerm());
            }
            else header_name.setText(menuCells.get(groupPosition).getSubMenuCells().get(childPosition).getSubMenuTerm());

        }
        // Child labels use the same font colour and size as header labels. Only the typeface and
        // upper-casing have settings of their own for sub-rows.
        header_name.setTextColor(Color.parseColor(util.getHeaders().getCellFontColor()));
        header_name.setTextSize(Float.parseFloat(util.getHeaders().getCellFontSize()));

        if(!wraperParser.getHeader().getSubRowBgColor().equals("#"))
        backgroundLayout.setBackgroundColor(Color.parseColor(wraperParser.getHeader().getSubRowBgColor()));

        if(!wraperParser.getHeader().getSubrowBgAlpha().equals(""))
            backgroundLayout.setAlpha(Float.parseFloat(wraperParser.getHeader().getSubrowBgAlpha()));



        ImageView icon_menu = (ImageView) view.findViewById(R.id.icon_menu1);

            try {
                // The child icon URL is the sub-cell's own, but the "?pic=" value and the
                // signature use the parent cell's icon timestamp. Changing that parent timestamp
                // therefore reloads every child icon in the group.
                Glide.with(context)
                        .load(menuCells.get(groupPosition).getSubMenuCells().get(childPosition).getSubMenuIconUrl()+"?pic="+menuCells.get(groupPosition).getIconTs())
                        .priority(Priority.IMMEDIATE)
                        .signature(new StringSignature(menuCells.get(groupPosition).getIconTs()))
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(icon_menu);

            } catch (Exception pe) {
                pe.printStackTrace();
            }

        // Every child row opens the fragment for its sub-menu index through the delegate, passing
        // the row's loading indicator and a new ImageView.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ImageView image=new ImageView(context);

                delegate.openFragment(menuCells.get(groupPosition).getSubMenuCells().get(childPosition).getSubMenuIndex(), view,animation,image);

            }
        });


        return view;
    }

}
