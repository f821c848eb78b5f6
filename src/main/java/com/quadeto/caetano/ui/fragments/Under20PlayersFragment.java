/*
 * Shows an information screen with a title and a fixed Portuguese text about trial rules. It also
 * has two buttons, each opening another screen in the main container. onCreateView finds the views
 * and loads the display terms from the application singleton before calling setupText and
 * setupClickListeners, since both rely on those fields. Each button clears the webSocialBool flag,
 * plays a fade and records its new fragment in the singleton. It then swaps that fragment in with
 * a back-stack entry.
 */
package com.quadeto.caetano.ui.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;

import java.util.LinkedHashMap;

public class Under20PlayersFragment extends Fragment {

    private View view;
    private TextView textHeader,textView1;
    private Button btn1, btn2;
    private AlphaAnimation animation;
    private FragmentManager fragmentManager;
    private Fragment fragment;
    private LinkedHashMap<String,AppTerm> appTerms;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_under20_players, container, false);

        // Fades from full opacity down to 0.2; the same instance is shared by both buttons.
        animation = new AlphaAnimation(1.0f, 0.2f);
        textView1 = (TextView) view.findViewById(R.id.tv_players_under20_1);
        textHeader = (TextView)view.findViewById(R.id.header_image);

        btn1 = (Button) view.findViewById(R.id.btn_under_20_1);
        btn2 = (Button) view.findViewById(R.id.btn_under_20_2);

        // Loaded before setupText runs, because setupText reads this map.
        appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        setupText();
        setupClickListeners();
        return view;
    }

    private void setupClickListeners(){

        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cleared through the singleton before every navigation from this screen.
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool,false);
                v.startAnimation(animation);
                // The activity's fragment manager is used, so the replacement happens in the
                // activity's "fragment_main" container rather than inside this fragment.
                fragmentManager = getActivity().getSupportFragmentManager();
                fragment = new Players2Fragment();
                // Stored before the transaction commits, so the singleton's current fragment is
                // the new screen.
                MyApplication.getInstance().set("fragment",fragment);
                // addToBackStack(null) lets the back button return to this screen after the
                // replacement.
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();

            }
        });

        // Same steps as the first button, opening Managers2Fragment instead of Players2Fragment.
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyApplication.getInstance().set(SingletoneMapKeys.webSocialBool,false);
                v.startAnimation(animation);
                fragmentManager = getActivity().getSupportFragmentManager();
                fragment = new Managers2Fragment();
                MyApplication.getInstance().set("fragment",fragment);
                fragmentManager.beginTransaction().replace(R.id.fragment_main, fragment).addToBackStack(null).commit();
            }
        });

    }

    private void setupText() {

        // When the "menuPlayers3" term is missing, a fixed Portuguese heading is used instead of
        // an empty title.
        if(appTerms.get("menuPlayers3")!=null) {
            textHeader.setText(appTerms.get("menuPlayers3").getTerm());

        }else {
            textHeader.setText("Informações");

        }
        // The body is fixed in code and never read from the terms map, so term updates do not
        // change it.
        textView1.setText("Testes e avaliações\n \nA Diretoria do São Caetano esclarece normas e regulamentos para avaliações técnicas:\n \nA A.D.São Caetano não cobra nenhum tipo de taxa ou despesa referente às avaliações de garotos interessados em ingressar nas categorias de base do clube.\n \nAtualmente contamos com três categorias: Sub-15, Sub-17 e Sub-20. \n\nÉ importante ressaltar que, o São Caetano não nomeia nenhum representante para a seleção de jogadores.\n \n" +
                "Os chamados \"olheiros\" não estão autorizados a representar e cobrar qualquer quantia para recrutamento de atletas.\n \nAs datas dos testes são divulgadas em nosso site oficial, redes sociais ou através do email:\n" +
                " \nbase@club.example, onde os interessados podem solicitar mais informações e esclarecer duvidas.");
    }
}
