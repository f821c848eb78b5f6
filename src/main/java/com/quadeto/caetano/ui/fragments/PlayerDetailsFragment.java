/*
 * Shows one player's profile from the Player passed in the arguments under "playerObj".
 * onCreateView binds the views, loads the player photo with Glide, and then calls three methods in
 * order. setPlayerInfo copies height, weight, birth and past clubs from the extra-info list into
 * String fields. setTerms sets the labels from the "appTerms" store, with English fallbacks.
 * setData fills the values and hides empty rows. setTerms and setData both read the fields that
 * setPlayerInfo fills, so it must run first. getDiffYears gives the whole years between a date
 * string and now.
 */
package com.quadeto.caetano.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.pojo.Player;
import com.quadeto.caetano.models.pojo.extraInfoPlayer;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.util.ImagesUtil;
import com.quadeto.caetano.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

public class PlayerDetailsFragment extends Fragment {

    /**
     * Each field comes as a pair: the plain view holds the label set by setTerms, and the view
     * ending in 2 holds the value set by setData.
     */
    private TextView position, age, pastClubs;
    private TextView position2, age2, pastClubs2;
    private TextView name;
    private TextView height, height2, weight, weight2,birth2, birth;
    private TextView number, number2, nation, nation2;
    private ImageView playerImage;
    private View view;
    private Player player;
    private RelativeLayout rl_postion, rl_nation, rl_number, rl_pastClub, rl_age, rlBirth, rl_weight, rl_height;
    /**
     * An empty string means the value is absent. A field stays empty when the extra-info list has
     * no entry with its term id.
     */
    private String player_weight = "", player_height = "", player_birth = "", player_past_clubs = "";
    /**
     * These term ids are matched against getTermID in setPlayerInfo and also serve as keys into
     * the terms map.
     */
    public static final String PLAYER_HEIGHT = "player_height";
    public static final String PLAYER_WEIGHT = "player_weight";
    public static final String PLAYER_BIRTH = "player_birth";
    public static final String PLAYER_PAST_CLUBS = "player_past_clubs";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_player_details, container, false);
        playerImage = (ImageView) view.findViewById(R.id.iv_player_img);
        position = (TextView) view.findViewById(R.id.tv_position);
        age = (TextView) view.findViewById(R.id.tv_idade);
        pastClubs = (TextView) view.findViewById(R.id.tv_ultimo);
        position2 = (TextView) view.findViewById(R.id.tv_position2);
        age2 = (TextView) view.findViewById(R.id.tv_idade2);
        pastClubs2 = (TextView) view.findViewById(R.id.tv_ultimo2);
        name = (TextView) view.findViewById(R.id.tv_player_name);
        height = (TextView) view.findViewById(R.id.tv_height);
        height2 = (TextView) view.findViewById(R.id.tv_height2);
        weight = (TextView) view.findViewById(R.id.tv_weight);
        weight2 = (TextView) view.findViewById(R.id.tv_weight2);
        birth2 = (TextView) view.findViewById(R.id.tv_birth2);
        birth = (TextView) view.findViewById(R.id.tv_birth);
        nation = (TextView) view.findViewById(R.id.tv_nation);
        nation2 = (TextView) view.findViewById(R.id.tv_nation2);
        number = (TextView) view.findViewById(R.id.tv_number);
        number2 = (TextView) view.findViewById(R.id.tv_number2);
        rl_postion = (RelativeLayout) view.findViewById(R.id.rl_position);
        rl_nation = (RelativeLayout) view.findViewById(R.id.rl_nation);
        rl_number = (RelativeLayout) view.findViewById(R.id.rl_number);
        rl_pastClub = (RelativeLayout) view.findViewById(R.id.rl_pastClub);
        rl_age = (RelativeLayout) view.findViewById(R.id.rl_age);
        rlBirth = (RelativeLayout) view.findViewById(R.id.rl_birth);

        final Bundle b = getArguments();
        // Without arguments, player stays null.
        if (b != null) {
            player = (Player) b.getSerializable("playerObj");
        }

        // A player with no pictures gets the bundled placeholder drawable.
        if (player.getPlayerPictures().isEmpty()) {
            Glide.with(getContext())
                    .load(R.drawable.placeholder_player).into(playerImage);
        } else {
            // ImagesUtil.bestImageIndex chooses which picture to show.
            int bestImageIndex = ImagesUtil.bestImageIndex(player.getPlayerPictures());
            // The picture's change time is appended as "?pic=<time>" and reused as the Glide
            // StringSignature. A changed time therefore produces a new cache key and a fresh
            // download, while an unchanged time reuses the source data cached on disk.
            String url = player.getPlayerPictures().get(bestImageIndex).getPicURL() + "?pic=" + player.getPlayerPictures().get(bestImageIndex).getPicChangeTime();
            Log.d("", "");
            Glide.with(getContext()).load(url)
                    .placeholder(R.drawable.placeholder_player)
                    .signature(new StringSignature(player.getPlayerPictures().get(bestImageIndex).getPicChangeTime()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(playerImage);
        }

        // This call must precede setTerms and setData, which branch on the fields it fills.
        setPlayerInfo(player.getExtraInfoPlayer());
        setTerms();
        setData();
        return view;
    }


    private void setData() {
        // Position, nation, number, past clubs and age hide their row when empty. The name hides
        // only its own TextView.
        if (player.getPlayerPosition().equals("")) {
            rl_postion.setVisibility(View.GONE);
        } else {
            rl_postion.setVisibility(View.VISIBLE);
            position2.setText(player.getPlayerPosition());
        }
        if (player.getPlayerNation().equals("")) {
            rl_nation.setVisibility(View.GONE);
        } else {
            rl_nation.setVisibility(View.VISIBLE);
            nation2.setText(player.getPlayerNation());
        }
        if (player.getPlayerNumber().equals("")) {
            rl_number.setVisibility(View.GONE);
        } else {
            rl_number.setVisibility(View.VISIBLE);
            number2.setText(player.getPlayerNumber());
        }
        if (player_past_clubs.equals("")) {
            rl_pastClub.setVisibility(View.GONE);
        } else {
            pastClubs2.setText(player_past_clubs);
        }
        // The birth row is never hidden; a missing birth value shows "-".
        if (player_birth.equals("")) {
            birth2.setText("-");
        } else {
            birth2.setText(player_birth);

        }
        // Height and weight are always written and are blank when absent. Their rows are never
        // hidden.
        height2.setText(player_height);
        weight2.setText(player_weight);


        if (player.getPlayerName().equals("")) {
            name.setVisibility(View.GONE);
        } else {
            name.setText(player.getPlayerName());
        }

        if (player.getPlayerAge().equals("")) {
            rl_age.setVisibility(View.GONE);
        } else {
            age2.setText(player.getPlayerAge());
        }

    }

    /**
     * When StringUtils.splitDateString returns something non-empty, the result is that text
     * followed by the age in parentheses, for example "<formatted date> (29)". Otherwise it
     * returns "".
     */
    private String birthParser(String player_birth) {
        return !StringUtils.splitDateString(player_birth).equals("") ? StringUtils.splitDateString(player_birth) + " (" + getDiffYears(player_birth) + ")" : "";
    }


    /**
     * Each label is the term from "appTerms" followed by ":", or an English fallback when the term
     * is missing. The map is fetched from the store again for each lookup.
     */
    private void setTerms() {

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_past_clubs") == null) {
            pastClubs.setText("Past Clubs: ");
        } else {
            pastClubs.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_past_clubs").getTerm() + ":");
        }
        // With a birth term present, both branches give the same label. Without one, the fallback
        // is "Age: " when no birth value exists and "Player birth: " when it does.
        if (player_birth.equals("")) {
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_birth") == null) {
                birth.setText("Age: ");
            } else {
                birth.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_birth").getTerm() + ":");
            }
        } else {
            if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_birth") == null) {
                birth.setText("Player birth: ");

            } else {
                birth.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_birth").getTerm() + ":");
            }
        }

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_age") == null) {
            age.setText("Age: ");
        } else {
            age.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_age").getTerm() + ":");
        }

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_position") == null) {
            position.setText("Position: ");
        } else {
            position.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_position").getTerm() + ":");
        }

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_nationality") == null) {
            nation.setText("Nation: ");
        } else {
            nation.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_nationality").getTerm() + ":");
        }

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_number") == null) {
            number.setText("Number: ");
        } else {
            number.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_number").getTerm() + ":");
        }

        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_height") == null) {
            height.setText("Height: ");
        } else {
            height.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_height").getTerm() + ":");
        }
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_weight") == null) {
            weight.setText("Weight: ");
        } else {
            weight.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("player_weight").getTerm() + ":");
        }

    }

    /**
     * Entries whose term id matches none of the four constants are ignored. If an id repeats, the
     * later entry overwrites the earlier one. An empty list leaves all four fields at "".
     */
    private void setPlayerInfo(ArrayList<extraInfoPlayer> extraInfoPlayer) {
        if (!extraInfoPlayer.isEmpty()) {
            for (int i = 0; i < extraInfoPlayer.size(); i++) {

                switch (extraInfoPlayer.get(i).getTermID()) {
                    case PLAYER_HEIGHT:
                        player_height = extraInfoPlayer.get(i).getInfoValue();

                        break;
                    case PLAYER_WEIGHT:
                        player_weight = extraInfoPlayer.get(i).getInfoValue();
                        break;
                    case PLAYER_BIRTH:
                        player_birth = extraInfoPlayer.get(i).getInfoValue();
                        break;
                    case PLAYER_PAST_CLUBS:
                        player_past_clubs = extraInfoPlayer.get(i).getInfoValue();
                        break;
                }
            }

        }
    }

    /**
     * The separator chooses the pattern: "/" gives MM/dd/yyyy, "." gives dd.MM.yyyy, "-" gives
     * yyyy-MM-dd, and anything else falls back to dd/MM/yyyy. For example, a date born in month 7,
     * day 15, checked in month 3 thirty calendar years later, gives 30 - 1 = 29.
     */
    public static int getDiffYears(String first) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        if (first.contains("/")) {
            sdf.applyPattern("MM/dd/yyyy");
        } else if (first.contains(".")) {
            sdf.applyPattern("dd.MM.yyyy");
        } else if (first.contains("-")) {
            sdf.applyPattern("yyyy-MM-dd");
        } else {
            sdf.applyPattern("dd/MM/yyyy");
        }
        // Starts as now, so a string that fails to parse leaves d1 at the current time and the
        // method returns 0.
        Date d1 = new Date();

        try {
            d1 = sdf.parse(first);
        } catch (Exception e) {
            e.printStackTrace();
        }


        Date today = new Date();
        Calendar a = getCalendar(d1);
        Calendar b = getCalendar(today);
        int diff = b.get(Calendar.YEAR) - a.get(Calendar.YEAR);
        // One year is subtracted while this year's birthday is still ahead: either the birth month
        // is later, or the month is the same and the birth day is later.
        if (a.get(Calendar.MONTH) > b.get(Calendar.MONTH) ||
                (a.get(Calendar.MONTH) == b.get(Calendar.MONTH) && a.get(Calendar.DATE) > b.get(Calendar.DATE))) {
            diff--;
        }
        return diff;
    }


    /**
     * Wraps the date in a Calendar for the default locale, so the YEAR, MONTH and DATE fields can
     * be read.
     */
    public static Calendar getCalendar(Date date) {
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTime(date);
        return cal;
    }

}
