/*
 * Displays one manager's profile, taken from the Managers object passed in the arguments under
 * "managersObj". onCreateView finds every view, loads the photo with Glide, then calls setTerms
 * for the row labels and setData for the values. Each detail row is a RelativeLayout wrapping a
 * label view and a value view, and setData hides the whole row when its value is empty.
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
import com.quadeto.caetano.models.pojo.Managers;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.util.ImagesUtil;
import com.quadeto.caetano.util.StringUtils;

import java.util.LinkedHashMap;

public class ManagersDetailsFragment extends Fragment {
    private View view;
    private Managers manager;


    private TextView managerName;
    private ImageView managerImage;
    /**
     * Paired fields: the plain or "1" name is the label filled by setTerms, and the "2" name holds
     * the value filled by setData.
     */
    private TextView nationality2;
    private TextView nationality;
    private TextView position2;
    private TextView position;
    private TextView age2;
    private TextView age;
    private TextView birth1;
    private TextView birth2;
    private TextView pastClub1;
    private TextView pastClub2;

    /**
     * Row containers; toggling one shows or hides its label and value together.
     */
    private RelativeLayout rlNation;
    private RelativeLayout rlPosition;
    private RelativeLayout rlAge;
    private RelativeLayout rlBirth;
    private RelativeLayout rlPastClub;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_managers_details, container, false);

        managerImage = (ImageView) view.findViewById(R.id.iv_manager_img);
        nationality = (TextView) view.findViewById(R.id.tv_nation);
        nationality2 = (TextView) view.findViewById(R.id.tv_nation2);
        position = (TextView) view.findViewById(R.id.tv_position);
        position2 = (TextView) view.findViewById(R.id.tv_position2);
        age = (TextView) view.findViewById(R.id.tv_age);
        age2 = (TextView) view.findViewById(R.id.tv_age2);
        managerName = (TextView) view.findViewById(R.id.tv_manager_name);
        birth1 = (TextView) view.findViewById(R.id.tv_birth);
        birth2 = (TextView) view.findViewById(R.id.tv_birth2);
        pastClub1 = (TextView) view.findViewById(R.id.tv_pastClub);
        pastClub2 = (TextView) view.findViewById(R.id.tv_pastClub2);

        rlNation = (RelativeLayout) view.findViewById(R.id.rl_nation);
        rlPosition = (RelativeLayout) view.findViewById(R.id.rl_position);
        rlAge = (RelativeLayout) view.findViewById(R.id.rl_age);
        rlBirth = (RelativeLayout) view.findViewById(R.id.rl_birth);
        rlPastClub = (RelativeLayout) view.findViewById(R.id.rl_pastClub);


        Bundle args = getArguments();
        if (args != null) {
            // Read only when arguments exist; the code after this dereferences manager
            // unconditionally, so the fragment must be created with this argument.
            manager = (Managers) args.getSerializable("managersObj");
        }
        // The picture list must be non-null; an empty list shows the bundled placeholder instead
        // of a network image.
        if(manager.getManagerPictures().isEmpty()){
            Glide.with(getContext())
                    .load(R.drawable.placeholder_player)
                    .into(managerImage);

        }else{
            int pictureIndex = ImagesUtil.bestImageIndex(manager.getManagerPictures());
            // Appending the picture's change time as a query makes the URL differ whenever the
            // picture changes; e.g. a base URL ending in a.jpg with change time 123 becomes
            // a.jpg?pic=123.
            String url = manager.getManagerPictures().get(pictureIndex).getPicURL()+ "?pic=" + manager.getManagerPictures().get(pictureIndex).getPicChangeTime();
            Log.d("","");
            // The change time is also the cache signature, so a new change time bypasses images
            // Glide cached under the old one. SOURCE keeps the downloaded original on disk, and
            // the placeholder shows while loading.
            Glide.with(getContext())
                    .load(url)
                    .placeholder(R.drawable.placeholder_player)
                    .signature(new StringSignature(manager.getManagerPictures().get(pictureIndex).getPicChangeTime()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(managerImage);

        }
        setTerms();
        setData();
        return view;
    }

    /**
     * Each getter is compared with equals against the empty string, so each must return non-null.
     * Every row is set visible or gone explicitly in both branches, so the result does not depend
     * on the layout's initial visibility.
     */
    private void setData() {
        // An empty name leaves the name view with whatever text the layout gives it, since there
        // is no row to hide.
        if(!manager.getManagerName().equals("")){
            managerName.setText(manager.getManagerName());
        }
        if(manager.getManagernation().equals("")){
            rlNation.setVisibility(View.GONE);
        }else{
            rlNation.setVisibility(View.VISIBLE);
            nationality2.setText(manager.getManagernation());
        }

        if(manager.getManagerPosition().equals("")){
            rlPosition.setVisibility(View.GONE);
        }else{
            rlPosition.setVisibility(View.VISIBLE);
            // The position goes through StringUtils.splitManagerPosition before display; the other
            // fields are shown as stored.
            position2.setText(StringUtils.splitManagerPosition(manager.getManagerPosition()));
        }

        if(manager.getManagerAge().equals("")){
            rlAge.setVisibility(View.GONE);
        }else{
            rlAge.setVisibility(View.VISIBLE);
            age2.setText(manager.getManagerAge());
        }

        if(manager.getManagerBirth().equals("")){
            rlBirth.setVisibility(View.GONE);
        }else{
            rlBirth.setVisibility(View.VISIBLE);
            birth2.setText(manager.getManagerBirth());
        }

        if(manager.getPastClub().equals("")){
            rlPastClub.setVisibility(View.GONE);
        }else{
            rlPastClub.setVisibility(View.VISIBLE);
            pastClub2.setText(manager.getPastClub());
        }
    }

    private void setTerms() {
        // Fetched from the shared store on each call; the map must be non-null, while any single
        // key may be missing.
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        // A present term is shown followed by a colon with no space, while the built-in English
        // fallbacks end in a colon and a space.
        if (appTerms.get("player_nationality") == null) {
            nationality.setText("Natonality: ");
        } else{
            nationality.setText(appTerms.get("player_nationality").getTerm()+":");
        }
        if (appTerms.get("player_position") == null) {
            position.setText("Position: ");
        } else{
            position.setText(appTerms.get("player_position").getTerm()+":");
        }
        if (appTerms.get("player_age") == null) {
            age.setText("Age: ");
        } else{
            age.setText(appTerms.get("player_age").getTerm()+":");
        }
        if (appTerms.get("player_birth") == null) {
            birth1.setText("Birth: ");
        } else{
            birth1.setText(appTerms.get("player_birth").getTerm()+":");
        }
        if (appTerms.get("player_past_clubs") == null) {
            pastClub1.setText("Past clubs: ");
        } else{
            pastClub1.setText(appTerms.get("player_past_clubs").getTerm()+":");
        }
    }
}
