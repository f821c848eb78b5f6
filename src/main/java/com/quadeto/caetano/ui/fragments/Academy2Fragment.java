/*
 * Shows a fixed information screen: a header title, four blocks of built-in Spanish text, and a
 * six-image carousel that the user steps through with left and right arrows. The header text comes
 * from the "appTerms" map in the application singleton, with a fixed fallback. A single counter
 * links the arrow listeners to the carousel. It indexes imageSwitch and is kept inside
 * 0..imageCount-1. Each time the screen resumes it sends one stats call whose user argument
 * depends on the login state.
 */
package com.quadeto.caetano.ui.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.text.Spanned;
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

public class Academy2Fragment extends Fragment {

    private String description1;
    private String description2;
    private String description3;
    private String description4 = "";

    private TextView tvText1, tvText2, tvText3, tvText4;
    private ImageSwitcher imageSwitcher;
    private View view;
    private RelativeLayout leftArrow, rightArrow;
    private AlphaAnimation animation;
    /**
     * Index of the image now shown in imageSwitcher. It starts at 0 to match the factory's initial
     * drawable and only changes inside the bounds checks of the arrow listeners.
     */
    private int counter = 0;

    private int[] imageSwitch = new int[]{R.drawable.educativo1, R.drawable.educativo2, R.drawable.educativo3,
            R.drawable.educativo4, R.drawable.educativo5, R.drawable.educativo6};
    /**
     * Always 6 here. The right arrow uses imageCount - 1 as the last valid index.
     */
    int imageCount = imageSwitch.length;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_academy_2, container, false);
        TextView headerText = view.findViewById(R.id.header_image);
        // Looks up "menuAcademy2" in the app term map. If that key is missing, a fixed title is
        // used. Both branches uppercase the text before showing it.
        if (((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuAcademy2") == null) {
            headerText.setText("Complejo educativo".toUpperCase());
        } else {
            headerText.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuAcademy2").getTerm().toUpperCase());
        }

        tvText1 = view.findViewById(R.id.tvText1);
        tvText2 = view.findViewById(R.id.tvText2);
        tvText3 = view.findViewById(R.id.tvText3);
        tvText4 = view.findViewById(R.id.tvText4);

        // Must run before the setText calls below. Until it runs, description1..3 are null and
        // description4 is the empty string.
        addCorrectText();
        tvText1.setText(description1);
        tvText2.setText(description2);
        tvText3.setText(description3);
        tvText4.setText(description4);

        // Fades from full opacity to 0.2. It is started on the clicked arrow as feedback only when
        // the image actually changes.
        animation = new AlphaAnimation(1.0f, 0.2f);
        leftArrow = view.findViewById(R.id.arrow_left);
        rightArrow = view.findViewById(R.id.arrow_rifht);
        imageSwitcher = view.findViewById(R.id.image_switcher);

        // The ImageSwitcher calls this factory for the two ImageViews it alternates between. Each
        // fills its parent and starts on educativo1, so the first screen agrees with counter 0.
        imageSwitcher.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                ImageView imageView = new ImageView(getContext());
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(lp);
                imageView.setImageResource(R.drawable.educativo1);
                return imageView;
            }
        });

        leftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Animations are set on every click, before setImageResource, so that going back
                // always slides the opposite way to going forward.
                Animation out = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_out_right);
                Animation in = AnimationUtils.loadAnimation(getContext(), android.R.anim.slide_in_left);

                imageSwitcher.setOutAnimation(out);
                imageSwitcher.setInAnimation(in);

                // There is no wrap-around. At counter 0 the click does nothing, not even the fade.
                // From counter 2, one click sets counter 1 and shows educativo2.
                if (counter > 0) {
                    counter--;
                    view.startAnimation(animation);

                    imageSwitcher.setImageResource(imageSwitch[counter]);
                }
            }
        });

        rightArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going forward uses the app's own enter and exit animations instead of the
                // platform slide pair used by the left arrow.
                Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.exit_to_left);
                Animation in = AnimationUtils.loadAnimation(getContext(), R.anim.enter_from_right);

                imageSwitcher.setOutAnimation(out);
                imageSwitcher.setInAnimation(in);

                // Example: at counter 5 (5 == imageCount - 1) the click is ignored. At counter 4
                // it moves to 5 and shows educativo6.
                if (counter < imageCount - 1) {
                    counter++;
                    view.startAnimation(animation);

                    imageSwitcher.setImageResource(imageSwitch[counter]);
                }
            }
        });

        return view;
    }

    /**
     * @SuppressWarning is used here because of the depreciation of Html.fromHtml above Nougat edition
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        // From API 24 (N) it uses the two-argument overload with legacy mode. Older releases only
        // have the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(html);
        }
    }

    /**
     * Each text starts with a "Lugar de Clases" line, then a newline, then the body. The newline
     * works because the TextViews get the plain string through setText, not through fromHtml.
     */
    private void addCorrectText() {
        description1 = "Lugar de Clases: Polideportivo\n" +
                "El complejo educativo se inicia en el año 2006 con el nivel inicial. En aquel entonces se edificaron dos salas integradas para un total de 45 alumnos. Actualmente, es establecimiento posee un total de 320 chicos, que se dividen salita de 2, 3, 4 y preescolar de 5 años. Cada año contiene tres secciones.";

        description2 = "Lugar de Clases: Anexo\n" +
                "En el año 2009, momento de egreso del nivel inicial, se inauguró el colegio primario. Con la misma metodología que el jardín, el espacio educativo se conforma por tres secciones para cada año. Por la mañana se realiza la parte curricular, mientras que a la tarde se efectúa la extracurricular, en donde se destacan materias como inglés, comunicación y todo lo referido a la parte deportiva, en el polideportivo. La doble escolaridad es obligatoria. 480 son los alumnos que cursan en el instituto.";

        description3 = "Lugar de Clases: Polideportivo\n" +
                "El éxito innegable producido en los niveles inicial y primario demandaron la creación del secundario en 2012. Si bien continúa la doble escolaridad, en este caso la carga horaria es menor. Existen las orientaciones de bachillerato en educación física o comunicación. En el primer caso, la enseñanza se aboca más a la práctica y teoría de los diversos deportes que contiene el club, mientras que en el segundo se priorizan los medios digitales como la radio, artística, escritura, fotografía y teatro. 300 chicos disfrutan del excelente espacio brindado por la institución. Se proyecta la construcción de un sum y ocho aulas para la extensión del complejo.";

        description4 = "Lugar de Clases: Polideportivo\n" +
                "La ambición del Club Atlético Lanús por ofrecerle los mejores servicios a la comunidad de la ciudad desembocó en la creación del terciario. En 2017 se inició el primer año y cuenta con 53 inscriptos. En 2018 se abrirá segundo año para la continuidad del proceso educativo. La tecnicatura que actualmente se conlleva es la de profesorado de educación física. Se busca en un futuro agregar más especialidades.";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both branches send the same "18" and "62" arguments. Only the user value differs:
        // Settings.getUserR when logged in, Settings.getUserD otherwise.
        if (Settings.isLoggedIn(getContext())) {
            Util.collectUserStats(getContext(), "18", Settings.getUserR(getContext()), "62");
        } else {
            Util.collectUserStats(getContext(), "18", Settings.getUserD(getContext()), "62");
        }
    }
}
