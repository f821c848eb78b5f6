/*
 * Builds an information screen with a header title from the shared app terms, eleven fixed text
 * blocks and a ten-image gallery stepped by left and right arrows. onCreateView binds every text
 * view before it calls setupText and setUpImageGallery, since both write to those fields. The two
 * arrow handlers share counter, the zero-based index into imageSwitch, and counterForDisplay, the
 * one-based label shown in tvTwelve. The two always move together and stay one apart. onPause
 * hides the soft keyboard, and onResume reports a visit through Util.collectUserStats, picking the
 * user value by login state.
 */
package com.quadeto.caetano.ui.fragments.aboutUs;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.storage.MyApplication;

import java.util.LinkedHashMap;

public class AcademyFragment extends Fragment {

    // Info fields
    private TextView tvSecond;
    private TextView tvThird;
    private TextView tvFourth;
    private TextView tvFifth;
    private TextView tvSixst;
    private TextView tvSeven;
    private TextView tvEight;
    private TextView tvNine;
    private TextView tvTen;
    private TextView tvEleven;
    /**
     * tvTwelve is not info text. The gallery uses it as its position label, such as 3/10.
     */
    private TextView tvTwelve;

    // Image gallery
    private RelativeLayout leftArrow;
    private RelativeLayout rightArrow;
    private ImageSwitcher imageSwitcher;
    /**
     * A fade from full to 0.2 opacity, played on the tapped arrow as feedback each time the
     * gallery actually steps.
     */
    private AlphaAnimation animation;

    // Image gallery counters
    private int counter = 0;
    /**
     * Stays equal to counter + 1, so index 0 reads 1/10 and index 9 reads 10/10.
     */
    private int counterForDisplay = 1;

    // Images for the gallery
    private int[] imageSwitch ={
            R.drawable.academia_1,
            R.drawable.academia_2,
            R.drawable.academia_3,
            R.drawable.academia_4,
            R.drawable.academia_5,
            R.drawable.academia_6,
            R.drawable.academia_7,
            R.drawable.academia_8,
            R.drawable.academia_9,
            R.drawable.academia_10};
    /**
     * This is 10 here. The right arrow stops at index imageCount - 1.
     */
    private int imageCount = imageSwitch.length;

    /**
     * Kept as a field so setUpImageGallery and onPause can reach the root view after onCreateView
     * returns.
     */
    private View view;
    /**
     * Taken from the inflated view. The image factory and the arrow animation loading use it.
     */
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_academy,container,false);
        context = view.getContext();

        TextView tvHeaderText = (TextView)view.findViewById(R.id.tvHeaderTitle);

        // The terms map comes from application storage under "appTerms". If it has no menuClub
        // entry, the header falls back to a fixed title, and either text is shown upper-cased.
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        if(appTerms.get("menuClub") == null){
            tvHeaderText.setText("El Club".toUpperCase());
        }
        else{
            String term  = appTerms.get("menuClub").getTerm().toUpperCase();

            tvHeaderText.setText(term);

        }

        // These must be bound before setupText fills them and before the gallery factory writes
        // the label into tvTwelve.
        tvSecond = (TextView)view.findViewById(R.id.tvSecond);
        tvThird = (TextView)view.findViewById(R.id.tvThird);
        tvFourth = (TextView)view.findViewById(R.id.tvFourth);
        tvFifth = (TextView)view.findViewById(R.id.tvFifth);
        tvSixst = (TextView)view.findViewById(R.id.tvSixst);
        tvSeven = (TextView)view.findViewById(R.id.tvSeven);
        tvEight = (TextView)view.findViewById(R.id.tvEight);
        tvNine = (TextView)view.findViewById(R.id.tvNine);
        tvTen = (TextView)view.findViewById(R.id.tvTen);
        tvEleven = (TextView)view.findViewById(R.id.tvEleven);
        tvTwelve = (TextView)view.findViewById(R.id.tvTwelve);

        setupText();
        setUpImageGallery();

        return view;
    }

    // Image gallery setup
    private void setUpImageGallery() {

        // Navigation arrows
        leftArrow = (RelativeLayout) view.findViewById(R.id.arrow_left);
        rightArrow = (RelativeLayout) view.findViewById(R.id.arrow_rifht);

        // Image animation
        animation = new AlphaAnimation(1.0f, 0.2f);

        // Image switcher
        imageSwitcher = (ImageSwitcher) view.findViewById(R.id.image_switcher);

        // First picture
        imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public View makeView() {

                // The switcher calls makeView for each of its two child views when the factory is
                // set. Each view starts on the first image and resets the label to 1/10, which
                // matches the initial counter values.
                ImageView myView = new ImageView(context);
                myView.setLayoutParams(new ImageSwitcher.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
                tvTwelve.setText("1/10");
                myView.setImageResource(R.drawable.academia_1);
                return myView;
            }
        });

        // Gallery stepping to the left
        leftArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Left step: the current image slides out to the right and the previous one enters
                // from the left. The animations are set before setImageResource so the swap uses
                // them, and they are set even when no step follows.
                Animation slideOutAnimation =
                        AnimationUtils.loadAnimation(context, R.anim.exit_to_right);
                Animation slideInAnimation =
                        AnimationUtils.loadAnimation(context, R.anim.enter_from_left);
                imageSwitcher.setOutAnimation(slideOutAnimation);
                imageSwitcher.setInAnimation(slideInAnimation);


                // At index 0 there is no earlier image, so only the label is rewritten. For
                // example, from index 2 (showing 3/10) a tap moves to index 1 and shows 2/10.
                if (counter > 0) {

                    counter -= 1;
                    counterForDisplay -= 1;
                    tvTwelve.setText(counterForDisplay + "/10");
                    v.startAnimation(animation);
                    imageSwitcher.setImageResource(imageSwitch[counter]);

                }
                else{

                    tvTwelve.setText(counterForDisplay + "/10");
                }
            }

        });

        // Gallery stepping to the right
        rightArrow.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // Right step uses the mirrored pair: the current image exits to the left and the
                // next one enters from the right.
                Animation slideOutAnimation =
                        AnimationUtils.loadAnimation(context, R.anim.exit_to_left);
                Animation slideInAnimation =
                        AnimationUtils.loadAnimation(context, R.anim.enter_from_right);
                imageSwitcher.setOutAnimation(slideOutAnimation);
                imageSwitcher.setInAnimation(slideInAnimation);

                // Check if there is a next image
                if (counter < imageCount - 1) {

                    counter += 1;
                    counterForDisplay += 1;

                    // Shows number of slide and total number of images
                    tvTwelve.setText(counterForDisplay + "/10");

                    // Set animation
                    v.startAnimation(animation);

                    // Show image
                    imageSwitcher.setImageResource(imageSwitch[counter]);

                }else{

                    tvTwelve.setText(counterForDisplay + "/10");

                }
            }

        });

    }

    /**
     * Fills the blocks with fixed strings, so they do not change with the app terms the way the
     * header does.
     */
    private void setupText(){
        tvSecond.setText("Rua das Flores, 100 - Bairro Jardim\nCidade Exemplo - SP\nCEP 00000-000");
        tvThird.setText("Fone: (11) 5555-0100 / Ramal 206");
        tvFourth.setText("DOCUMENTOS NECESSÁRIOS");
        tvFifth.setText("- 01 Foto 3x4\n- Comprovante de endereço\n- Certidão de Casamento ou Declaração\n- RG e CPF (Titular)\n- RG ou certidão de nascimento dos dependentes\n- Dependentes homens até 18 anos e mulher sendo solteira sem limite de idade");
        tvSixst.setText("VALORES");
        tvSeven.setText("Associados: R$ 60,00\nNão associados: R$ 80,00");
        tvEight.setText("OPÇÕES");
        tvNine.setText("-Ginástica\n-Musculação\n-Treino Funcional\n-Pilates");
        tvTen.setText("HORÁRIO DE FUNCIONAMENTO");
        tvEleven.setText("Segunda-feira, das 18 às 22h.\nTerça-feira a sexta-feira, das 6h30 às 22h.\nSábado, das 8h às 13h");
    }

    /**
     * Hide keyboard if active
     */
    @Override
    public void onPause() {
        // After the superclass pause, the soft keyboard is hidden using the root view's window
        // token. The flag value 0 adds no extra hide options.
        super.onPause();
        InputMethodManager imm = (InputMethodManager)
                getActivity().getSystemService(this.getContext().INPUT_METHOD_SERVICE);
        imm. hideSoftInputFromWindow (view.getWindowToken(),  0);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The two calls differ only in the user value: getUserR when logged in, getUserD
        // otherwise.
        if (Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "18", Settings.getUserR(getContext()), "60");
        } else {
            Util.collectUserStats(getContext(), "18", Settings.getUserD(getContext()), "60");
        }
    }
}
