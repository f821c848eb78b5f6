/*
 * Shows a club symbols page: a header from the shared term map, two fixed text blocks, and a
 * tappable area that opens YouTubeActivity for one fixed video. onCreateView binds the text views
 * before addCorrectText fills them. It then wires the click listener, which reads the context and
 * animation fields set earlier in the same method. onResume reports statistics on every visit.
 */
package com.quadeto.caetano.ui.fragments.aboutUs;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.ui.activities.YouTubeActivity;

import java.util.LinkedHashMap;

public class SymbolsFragment extends Fragment {
    private LinkedHashMap<String, AppTerm> appTerms;
    private TextView tvHeaderTitle, tv_2, tv_3;
    /**
     * Taken from the inflated view and used later by the click listener to build the Intent.
     */
    private Context context;
    private Bundle bundle;
    /**
     * A fade from full to 20% opacity, played on the tapped area as click feedback. It is created
     * in onCreateView, before the listener can run.
     */
    private AlphaAnimation animation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_symbols, container, false);
        context = view.getContext();
        appTerms = (LinkedHashMap) MyApplication.getInstance().get("appTerms");
        tvHeaderTitle = (TextView) view.findViewById(R.id.tvHeaderTitle);
        // Uses the same header rule as the other club pages, with the map read without a null
        // check, so "appTerms" must already be stored.
        if (appTerms.get("menuClub") != null) {
            tvHeaderTitle.setText(appTerms.get("menuClub").getTerm().toUpperCase());
        } else {
            tvHeaderTitle.setText("El Club".toUpperCase());
        }
        tv_2 = (TextView) view.findViewById(R.id.tv_2);
        tv_3 = (TextView) view.findViewById(R.id.tv_3);

        // Must follow the two findViewById calls above, since it writes into tv_2 and tv_3.
        addCorrectText();

        //YOUTUBE
        animation = new AlphaAnimation(1.0f, 0.2f);
        // The tappable area for the video. The listener set below is the only click action on this
        // page.
        RelativeLayout youtubeLink1 = (RelativeLayout) view.findViewById(R.id.youtube_video1);


        youtubeLink1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(animation);
                bundle = new Bundle();
                bundle.putString("youtube_link", "KZHN-An_IjU");
                // YouTubeActivity receives the video id as a string extra under "KEY_VIDEO_ID".
                // The fragment's startActivity launches it, so the fragment must still be attached
                // to an activity when the tap arrives.
                final Intent intent = new Intent(context, YouTubeActivity.class);
                intent.putExtra("KEY_VIDEO_ID", "KZHN-An_IjU");
                startActivity(intent);

            }
        });

        return view;
    }
    /**
     * Uses the same version switch as DirectivaFragment: the legacy-mode two-argument
     * Html.fromHtml on API 24 and later, and the one-argument form below that.
     */
    public static Spanned fromHtml(String html){
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    /**
     * Sets plain strings, not HTML. Stanzas in tv_2 are separated by "\n \n", a line holding one
     * space, and paragraphs in tv_3 are mostly separated by "\n\n".
     */
    private void addCorrectText() {
        tv_2.setText(
                "No dia 4 de dezembro aconteceu\n" +
                "Aquele fato que marcou a nossa história\n" +
                "Foi nessa data que, pujante ele nasceu\n" +
                "Um clube já predestinado para a glória!\n" +
                "Com disciplina e respeitando os seus rivais\n" +
                "Parte pra luta para ser o campeão\n" +
                "Leva a torcida, para o delírio\n" +
                "Alegra o meu coração!\n \n" +
                "São Caetano, vamos pra vitória\n" +
                "Nosso objetivo é só o gol... GOL!\n" +
                "Marque pra sempre, fique na memória\n" +
                "Mostre ao povo o que é futebol\n \n" +
                "São Caetano, brilhe a sua luz\n" +
                "Se perpetuará na imensidão \n" +
                "Honre a cidade que te batizou\n" +
                "Ostenta no alto o seu pendão!"
        );

        tv_3.setText(
                "O nosso pássaro Azulão!\n\n" +
                        "O Azulão em forma de pássaro nada mais é do que uma homenagem de seus fundadores às cores tradicionais do São Caetano. A certeza de que faria vôos altos em sua trajetória definiu o mascote como um pássaro.\n\n" +
                        "A escolha da ave que representa o clube não poderia ter sido melhor. Afinal, o São Caetano disputou as principais competições (como Libertadores, Brasileiro, Copa do Brasil e Campeonato Paulista) com a beleza de um vôo que só os pássaros são capazes de fazer.\n" +
                        "Assim como o clube, que atingiu a maioridade (fundado em 4 de dezembro de 1989), o pássaro cresceu, ganhou força e uma nova cara em 2008.\n\n" +
                        "O mascote incorporou as características da equipe, temida pelos adversários pelo seu poderio na marcação e determinação no ataque, seja dentro ou fora de seu ninho, o estádio Anacleto Campanella. Sem deixar a simpatia de lado, o Azulão entra numa nova fase, de evolução da espécie, com objetivos de voltar a alçar vôos cada vez maiores.");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports on every resume. It picks getUserR when logged in and getUserD otherwise, and
        // passes "290" as this page's fixed last argument.
        if (Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "18", Settings.getUserR(getContext()), "290");
        } else {
            Util.collectUserStats(getContext(), "18", Settings.getUserD(getContext()), "290");
        }

    }
}
