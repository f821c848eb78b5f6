/*
 * Shows a club venue page made of fixed text sections plus a 24-picture gallery browsed with left
 * and right arrows. onCreateView keeps the inflated view and its context in fields, titles the
 * header from the shared term map and binds the text views. It then calls setUpText and
 * setUpImageGallery, which both rely on those bound fields. The gallery keeps its position in two
 * counters that the arrow listeners move together and mirror into an "n/24" label. onResume
 * reports statistics each time the page becomes visible.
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

public class SedeSocialFragment extends Fragment {

    private TextView tvSecond, tvThird, tvFourth, tvFifth, tvSixst, tvSeven, tvEight, tvNine;
    private AlphaAnimation animation;
    private RelativeLayout leftArrow, rightArrow;
    private ImageSwitcher imageSwitcher;
    private Context context;
    private View view;
    /**
     * Zero-based index into imageSwitch of the picture shown. It stays within 0..imageCount-1
     * because each arrow checks the bound before moving.
     */
    private int counter = 0;
    /**
     * One-based position for the label. It always equals counter + 1, since both change in the
     * same steps; for example, counter 4 shows "5/24".
     */
    private int counterForDisplay = 1;
    /**
     * Drawable ids in display order. The first entry is also the picture the switcher's factory
     * loads.
     */
    private int imageSwitch[] = {R.drawable.sede_social_1, R.drawable.sede_social_2, R.drawable.sede_social_3,
            R.drawable.sede_social_4, R.drawable.sede_social_5, R.drawable.sede_social_6, R.drawable.sede_social_7,
            R.drawable.sede_social_8, R.drawable.sede_social_9, R.drawable.sede_social_10, R.drawable.sede_social_11,
            R.drawable.sede_social_12, R.drawable.sede_social_13, R.drawable.sede_social_14, R.drawable.sede_social_15,
            R.drawable.sede_social_16, R.drawable.sede_social_17, R.drawable.sede_social_18, R.drawable.sede_social_19,
            R.drawable.sede_social_20, R.drawable.sede_social_21, R.drawable.sede_social_22, R.drawable.sede_social_23,
            R.drawable.sede_social_24};
    /**
     * Computed from the array when the fragment is constructed, giving 24 here. The labels write
     * the total as the literal 24, so changing the array also means changing those strings.
     */
    private int imageCount = imageSwitch.length;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_sede_social, container, false);
        // Saved for the gallery callbacks, which build ImageViews and load animations after this
        // method has returned.
        context = view.getContext();

        TextView tvHeaderTitle = (TextView) view.findViewById(R.id.tvHeaderTitle);
        LinkedHashMap<String, AppTerm> appTerms;
        appTerms = (LinkedHashMap) MyApplication.getInstance().get("appTerms");
        // Uses the same header rule as the other club pages: the stored "menuClub" term
        // upper-cased, or else the fixed fallback. The map is read without a null check, so it
        // must already be stored.
        if ( appTerms.get("menuClub") == null) {
            tvHeaderTitle.setText("El Club".toUpperCase());
        } else {
            tvHeaderTitle.setText(appTerms.get("menuClub").getTerm().toUpperCase());
        }

        tvSecond = (TextView) view.findViewById(R.id.tvSecond);
        tvThird = (TextView) view.findViewById(R.id.tvThird);
        tvFourth = (TextView) view.findViewById(R.id.tvFourth);
        tvFifth = (TextView) view.findViewById(R.id.tvFifth);
        tvSixst = (TextView) view.findViewById(R.id.tvSixst);
        tvSeven = (TextView) view.findViewById(R.id.tvSeven);
        tvEight = (TextView) view.findViewById(R.id.tvEight);
        tvNine = (TextView) view.findViewById(R.id.tvNine);

        // Both setup calls need the findViewById results above. setUpImageGallery also uses the
        // view and context fields.
        setUpText();
        setUpImageGallery();
        return view;
    }

    /**
     * Writes fixed contact, document, fee and activity text. The headings go to tvThird, tvFifth
     * and tvSeven, and each matching list goes to the view after its heading. tvNine is left for
     * the gallery label.
     */
    private void setUpText() {
        tvSecond.setText("Av. Exemplo Paranhos, \n 100 - Bairro Jardim Modelo \nSao Caetano do Sul - SP \nCEP 00000-000\nFone: (11) 5555-0100 / Ramal 206");
        tvThird.setText("DOCUMENTOS NECESSÁRIOS");
        tvFourth.setText("- 01 Foto 3x4\n- Comprovante de endereço\n- Certidão de Casamento ou Declaração\n- RG e CPF (Titular)\n- RG ou certidão de nascimento dos dependentes\n" +
                "- Dependentes homens até 18 anos e mulher sendo solteira sem limite de idade");
        tvFifth.setText("PROPOSTA PARA SÓCIO");
        tvSixst.setText("- Taxa de adesão : R$ 200,00\n- Carteira (cada) : R$ 35,00\n- Mensalidade : R$ 80,00\n- Exame Médico : R$ 20,00");
        tvSeven.setText("ATIVIDADES");
        tvEight.setText("- Academia de Musculação\n- Futebol Society\n- Jazz\n- Balllet\n- Ballet Adulto\n- Ballet Fit\n- Sapateado\n- Boxe");
    }

    private void setUpImageGallery() {
        leftArrow = (RelativeLayout) view.findViewById(R.id.arrow_left);
        rightArrow = (RelativeLayout) view.findViewById(R.id.arrow_rifht);
        // A shared fade from full to 20% opacity, replayed on whichever arrow is tapped as click
        // feedback.
        animation = new AlphaAnimation(1.0f, 0.2f);
        imageSwitcher = (ImageSwitcher) view.findViewById(R.id.image_switcher);
        // ViewSwitcher calls makeView for each of its two child views when the factory is set.
        // Both children therefore start on the first picture, and the label is set to "1/24",
        // matching the initial counters.
        imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView myView = new ImageView(context);
                myView.setLayoutParams(new ImageSwitcher.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                tvNine.setText("1/24");
                myView.setImageResource(R.drawable.sede_social_1);
                return myView;
            }
        });

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The animations are loaded on every tap, before the bound check. At the first
                // picture they are set, but no switch plays them.
                Animation out = AnimationUtils.loadAnimation(context, R.anim.exit_to_right);
                Animation in = AnimationUtils.loadAnimation(context, R.anim.enter_from_left);
                imageSwitcher.setOutAnimation(out);
                imageSwitcher.setInAnimation(in);

                // Moves back only when above index 0. For example, from counter 2 it goes to 1,
                // the label becomes "2/24" and imageSwitch[1] slides in. At index 0 only the label
                // is rewritten with its current value.
                if (counter > 0) {
                    counter--;
                    counterForDisplay--;
                    tvNine.setText(counterForDisplay + "/24");
                    v.startAnimation(animation);
                    imageSwitcher.setImageResource(imageSwitch[counter]);
                } else {
                    tvNine.setText(counterForDisplay + "/24");
                }
            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Animation out = AnimationUtils.loadAnimation(context, R.anim.exit_to_left);
                Animation in = AnimationUtils.loadAnimation(context, R.anim.enter_from_right);
                imageSwitcher.setOutAnimation(out);
                imageSwitcher.setInAnimation(in);

                // Stops at imageCount - 1, which is 23. From counter 22 a tap reaches 23 and shows
                // "24/24"; further taps leave the picture in place and only rewrite the label.
                if (counter < imageCount - 1) {
                    counter++;
                    counterForDisplay++;
                    tvNine.setText(counterForDisplay + "/24");
                    v.startAnimation(animation);
                    imageSwitcher.setImageResource(imageSwitch[counter]);
                } else {
                    tvNine.setText(counterForDisplay + "/24");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same reporting rule as the other club pages, with "473" as this page's fixed
        // last argument.
        if (Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "18", Settings.getUserR(getContext()), "473");
        } else {
            Util.collectUserStats(getContext(), "18", Settings.getUserD(getContext()), "473");
        }

    }
}
