/*
 * Shows the club's sports as an expandable list. Each group heading is a sport name, and its one
 * child row holds a description and a contact block, both parsed from HTML into styled text. When
 * the view is created, the title comes from the "menuSports" entry of the app-wide "appTerms" map,
 * or from a fixed heading if that entry is absent. addCorrectText then fills a list of names and a
 * map keyed by those names; both go to SportsAdapter, and the first group is opened. Each time the
 * fragment resumes, it sends a stats event through Util.collectUserStats, passing a different
 * Settings user value depending on login state.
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
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.commericalmeritum.settings.Util;
import com.esports.service.settings.Settings;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.pojo.SportsData;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.ui.adapters.SportsAdapter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SportsFragment extends Fragment {

    /**
     * Set to the inflated layout's list in onCreateView and bound to a SportsAdapter there; it is
     * not reused across view creations.
     */
    private ExpandableListView exSportsList;
    /**
     * Sport names in display order. A name's position is the index that addCorrectText stores in
     * that sport's SportsData, and sportData.get(i) is also the map key for entry i.
     */
    private ArrayList<String> sportData;
    /**
     * Maps each sport name to its child rows. LinkedHashMap keeps insertion order, so iterating it
     * follows the same order as sportData. Each list built here holds one SportsData. Putting an
     * existing name again replaces the earlier list instead of adding a second one.
     */
    private LinkedHashMap<String, ArrayList<SportsData>> headerSports;
    /**
     * Reassigned to a fresh SportsData for every sport in addCorrectText. Each instance is stored
     * in its own list before this field moves on, so earlier entries keep their own object.
     */
    private SportsData sportsData;
    /**
     * TextView at the top of fragment_sports that shows the section title text chosen in
     * onCreateView.
     */
    private TextView header_image;

    /**
     * Holds a sport's description HTML. It is overwritten block by block in addCorrectText, so
     * after that method finishes it only holds the last description assigned (ADULTOS MAYORES).
     */
    private String text1;
    private String text2;
    private String text3;
    private String text4;
    /**
     * Holds the contact HTML for sports that have no description text; it too is overwritten by
     * each such block.
     */
    private String text5;
    private String text6;
    private String text7;
    private String text8;
    private String text9;
    private String text10;
    private String text11;
    private String text12;
    private String text13;
    private String text14;
    private String text15;
    private String text16;
    private String text17;
    private String text18;
    private String text19;
    private String text20;
    private String text21;

    /**
     * Public no-argument constructor; Android re-creates fragments reflectively from saved state
     * and needs one.
     */
    public SportsFragment(){}

    /**
     * Builds the view hierarchy on every view creation, including after a configuration change.
     * The title lookup, data setup and adapter binding all happen here, in that order.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself; passing true would attach it twice.
        final View rootView = inflater.inflate(R.layout.fragment_sports, container, false);
        header_image = (TextView) rootView.findViewById(R.id.header_image);
        // Casts the "appTerms" object from MyApplication to LinkedHashMap<String, AppTerm> and
        // looks up "menuSports". The lookup is repeated in the else branch, so both reads must see
        // the same map.
        if(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuSports") == null){
            // Fixed heading used when no "menuSports" term is present.
            header_image.setText("OTROS DEPORTES");
        }else{
            // Upper-cases the configured term with the default locale. For example, a term of
            // "Deportes" is shown as "DEPORTES".
            header_image.setText(((LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms")).get("menuSports").getTerm().toUpperCase());
        }

        // Must run before the adapter is built, because it creates both collections the adapter
        // receives. Building them anew on each call keeps a re-created view from appending
        // duplicate groups.
        addCorrectText();

        exSportsList = (ExpandableListView) rootView.findViewById(R.id.exSportsList);

        // Both collections are passed together; their entries correspond by sport name, since
        // every map key was taken from sportData.
        SportsAdapter mAdapter = new SportsAdapter(rootView.getContext(), sportData, headerSports);
        exSportsList.setAdapter(mAdapter);
        // Opens the first group (AIKIDO) so its text is visible on arrival. Group 0 always exists
        // because addCorrectText adds 21 names.
        exSportsList.expandGroup(0);

        return rootView;
    }

    /**
     * Converts an HTML string to styled text. It is static, so it needs no fragment instance, and
     * each block in addCorrectText calls it for both child texts.
     */
    public static Spanned fromHtml(String html){
        // The two-argument Html.fromHtml only exists from API 24 (N). FROM_HTML_MODE_LEGACY keeps
        // the same block spacing that the older one-argument form produces on earlier versions.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        else {
            // Branch for devices below API 24, which only have the single-argument method.
            return Html.fromHtml(html);
        }
    }

    /**
     * Fills sportData with 21 names and headerSports with one entry per name. Each block follows
     * one pattern: new list, new SportsData, index i, two Spanned texts, then put under
     * sportData.get(i). The order of the add calls fixes every index, so inserting a name in the
     * middle shifts every later get(i) key and setIndex value, and each later block must be
     * renumbered. For example, get(11) is "CENTRO DE ENTRENAMIENTO FÍSICO (CEF)", and the CEF
     * description block uses setIndex(11).
     */
    private void addCorrectText(){
        // Fresh collections on every call, so calling this again replaces the old data instead of
        // adding to it.
        sportData = new ArrayList<>();
        headerSports = new LinkedHashMap<>();
        // Positions 0 to 20 follow from these add calls in order; the list shows them in this
        // order.
        sportData.add("AIKIDO");
        sportData.add("ATLETISMO");
        sportData.add("CENTRO AERÓBICO");
        sportData.add("CID");
        sportData.add("FUTBOL RECREATIVO");
        sportData.add("GIMNASIA ARTÍSTICA");
        sportData.add("HANDBALL");
        sportData.add("HOCKEY");
        sportData.add("JUDO");
        sportData.add("NATACIÓN");
        sportData.add("PATÍN ARTÍSTICO");
        sportData.add("CENTRO DE ENTRENAMIENTO FÍSICO (CEF)");
        sportData.add("REDEES");
        sportData.add("TAEKWONDO");
        sportData.add("TENIS");
        sportData.add("TRIATLÓN");
        sportData.add("VOLEY");
        sportData.add("YOGA");
        sportData.add("TRIAKIDS");
        sportData.add("ADULTOS MAYORES");
        sportData.add("MUEVELO");

        // First block, index 0 (AIKIDO). The same steps repeat for every following sport with only
        // the index and the texts changing.
        ArrayList<SportsData> sportDatas = new ArrayList<>();
        sportsData = new SportsData();
        text1 = "Una actividad que se desarrolla con tranquilidad y armonía. El aikido trata de formar no solo la parte deportiva sino los conceptos y la idea de este arte. hay clases gratis para probar, cualquier persona a partir de los 14 años puede practicar el deporte que no es competitivo y se desarrolla por niveles, no tengan miedo. Un arte marcial de origen japonés más que nada defensivo. tiene mucha diversidad de técnicas, y se usa la fuerza del ataque del contrario. es diferente a las demás artes marciales. ";
        // Contact HTML: bold, coloured section labels separated by double <br/> breaks, with the
        // place of practice as the last section.
        text2 = "<b><font color='#721C2E'>TELÉFONOS<font/></b><br/><br/>5550 - 0100 interno 15<br/><br/><b><font color='#721C2E'>MAIL<font/></b><br/><br/>contacto@deportes.example<br/><br/><b><font color='#721C2E'>LUGAR DE PRÁCTICA<font/></b><br/><br/>Sede";
        // Must equal this sport's position in sportData, so the index and the map key describe the
        // same group.
        sportsData.setIndex(0);
        sportsData.setChildText1(fromHtml(text1));
        sportsData.setChildText2(fromHtml(text2));
        sportDatas.add(sportsData);
        // The key is read from sportData instead of repeating the literal, so the map key always
        // matches the group heading exactly.
        headerSports.put(sportData.get(0), sportDatas);

        // A new list per sport is required; reusing the previous list would make several sports
        // share, and keep growing, the same child rows.
        sportDatas = new ArrayList<>();
        sportsData = new SportsData();
        text1 = "Cuenta con un crecimiento exponencial año tras año. Actualmente, la disciplina se encuentra integrada por más de 50 deportistas, divididos en tres grupos. El primero se denomina Mini Atletismo, que abarca desde los 8 hasta los 11 años y se trabaja una primera aproximación a las pruebas de la competencia, con materiales alternativos. El segundo grupo es la escuela, que va desde los 11 hasta los 16, y se acerca a las pruebas de manera más formal, con pista, lanzamientos y distintos tipos de saltos. Y a partir de los 16 comienza la etapa de los mayores, que realizan actividades de running y fondo y medio fondo (pruebas de más de 400 metros). El atletismo del club está afiliado a la Federación Atlética Metropolitana, que brinda sus espacios a través del CENARD, y cuenta con varios deportistas granates federados que participan de los distintos torneos bonaerenses. Si te gusta la velocidad, no dudes más. Atletismo de Lanús te espera.";
        text2 = "<b><font color='#721C2E'>TELÉFONOS<font/></b><br/><br/>5550 - 0100 interno 15<br/><br/><b><font color='#721C2E'>MAIL<font/></b><br/><br/>contacto@deportes.example<br/><br/><b><font color='#721C2E'>LUGAR DE PRÁCTICA<font/></b><br/><br/>Polideportivo";
        sportsData.setIndex(1);
        sportsData.setChildText1(fromHtml(text1));
        sportsData.setChildText2(fromHtml(text2));
        sportDatas.add(sportsData);
        headerSports.put(sportData.get(1), sportDatas);

        sportDatas = new ArrayList<>();
        sportsData = new SportsData();
        text1 = "El Centro Aeróbico es un espacio que respira buenas vibras y un ambiente familiar. Podrás practicar distintos tipos de musculación tanto en el salón principal como en spinning y en el anexo aeróbico. Allí encontrarás entrenamiento funcional, X55, Zumba y más. Una combinación ideal para practicar y pasarla bien.";
        text2 = "<b><font color='#721C2E'>TELÉFONOS<font/></b><br/><br/>5550 - 0100 interno 15<br/><br/><b><font color='#721C2E'>MAIL<font/></b><br/><br/>contacto@deportes.example<br/><br/><b><font color='#721C2E'>LUGAR DE PRÁCTICA<font/></b><br/><br/>Polideportivo";
        sportsData.setIndex(2);
        sportsData.setChildText1(fromHtml(text1));
        sportsData.setChildText2(fromHtml(text2));
        sportDatas.add(sportsData);
        headerSports.put(sportData.get(2), sportDatas);

        sportDatas = new ArrayList<>();
        sportsData = new SportsData();
        text1 = "El Centro de Iniciación Deportiva tiene como objetivo orientar a los más chicos hacia el deporte que más les gusta. Abarca a niños de 3 a 12 años, que son divididos por sexo y edad. De 3 a 8 practican en la sede, en turno mañana y tarde, mientras que los más grandes, de 9 a 12, entrenan en el polideportivo. El CID presenta una trayectoria de más de 20 años, con comienzo en 1993, y lleva en su esencia una fuerte función social. Los chicos comparten tres horas jugando. No se obliga al niño a elegir un deporte sino que se lo especializa de acuerdo al que él elija. Una opción ideal para quienes recién empiezan.";
        text2 = "<b><font color='#721C2E'>TELÉFONOS<font/></b><br/><br/>5550 - 0100 interno 15<br/><br/><b><font color='#721C2E'>MAIL<font/></b><br/><br/>contacto@deportes.example<br/><br/><b><font color='#721C2E'>LUGAR DE PRÁCTICA<font/></b><br/><br/>Polideportivo y Sede";
        sportsData.setIndex(3);
        sportsData.setChildText1(fromHtml(text1));
        sportsData.setChildText2(fromHtml(text2));
        sportDatas.add(sportsData);
        headerSports.put(sportData.get(3), sportDatas);

        sportDatas = new ArrayList<>();
        sportsData = new SportsData();
        // Index 4 (FUTBOL RECREATIVO) has no description, so only the contact HTML is built, in
        // text5.
        text5 = "<b><font color='#721C2E'>TELÉFONOS<font/></b><br/><br/>5550 - 0100 interno 15<br/><br/><b><font color='#721C2E'>MAIL<font/></b><br/><br/>contacto@deportes.example <br/><br/><b><font color='#721C2E'>LUGAR DE PRÁCTICA<font/></b><br/><br/>Polideportivo";
        sportsData.setIndex(4);
        // An empty HTML string gives an empty first child text, so only the contact block has
        // content for this sport.
        sportsData.setChildText1(fromHtml(""));
        sportsData.setChildText2(fromHtml(text5));
        sportDatas.add(sportsData);
        headerSports.put(sportData.get(4), sportDatas);

        sportDatas = new ArrayList<>();
        sportsData = new SportsData();
        text1 = "Es una actividad con un crecimiento progresivo imparable. Presenta más de 350 deportistas y cerca de 100 federados (hace poco no alcanzaba los 80). El alto nivel de competencia generó que el 40% de la rama masculina de la Federación Bonaerense esté representada por chicos del club. Las damas no se queda atrás, ya que participan constantemente en torneos nacionales e internacionales.";
        text2 = "<b><font color='#721C2E'>TELÉFONOS<font/></b><br/><br/>5550 - 0100 interno 15<br/><br/><b><font color='#721C2E'>MAIL<font/></b><br/><br/>contacto@deportes.example<br/><br/><b><font color='#721C2E'>LUGAR DE PRÁCTICA<font/></b><br/><br/>Polideportivo";
        sportsData.setIndex(5);
        sportsData.setChildText1(fromHtml(text1));
        sportsData.setChildText2(fromHtml(text2));
        sportDatas.add(sportsData);
        headerSports.put(sportData.get(5), sportDatas);

        sportDatas = new ArrayList<>();
        sportsData = new SportsData();
        text1 = "Cuenta con una rama femenina tanto como masculina. El equipo mayor de las chicas disputa la Liga de Honor, que es la categoría máxima. Muchas de ellas, surgidas de las divisiones inferiores, se encuentran en la Selección o en el exterior. Los varones integran la segunda categoría. El deporte se divide en infantiles, menores, cadetes, juveniles y junior. Un deporte de alto nivel con los mejores profesionales. ¿Qué estás esperando?";
        text2 = "<b><font color='#721C2E'>TELÉFONOS<font/></b><br/><br/>5550 - 0100 interno 15<br/><br/><b><font color='#721C2E'>MAIL<font/></b><br/><br/>contacto@deportes.example<br/><br/><b><font color='#721C2E'>LUGAR DE PRÁCTICA<font/></b><br/><br/>Polideportivo";
        sportsData.setIndex(6);
        sportsData.setChildText1(fromHtml(text1));
        sportsData.setChildText2(fromHtml(text2));
        sportDatas.add(sportsData);
        headerSports.put(sportData.get(6), sportDatas);

        sportDatas = new ArrayList<>();
        sportsData = new SportsData();
        text1 = "Es la actividad con más federados amateurs, después de fútbol y básquet. Actualmente participan más de 500 socios. La conformación de los planteles es extensa, por lo cual siempre es posible encontrar un lugar de pertenencia dentro del equipo. Se caracteriza por ser un deporte de camaradería debido a la implementación del tercer tiempo. Y su cancha de césped sintético de primer nivel va de la mano con los objetivos de grandeza trazados.";
        text2 = "<b><font color='#721C2E'>TELÉFONOS<font/></b><br/><br/>5550 - 0100 interno 15<br/><br/><b><font color='#721C2E'>MAIL<font/></b><br/><br/>contacto@deportes.example<br/><br/><b><font color='#721C2E'>LUGAR DE PRÁCTICA<font/></b><br/><br/>Polideportivo";
        sportsData.setIndex(7);
        sportsData.setChildText1(fromHtml(text1));
        sportsData.setChildText2(fromHtml(text2));
        sportDatas.add(sportsData);
        headerSports.put(sportData.get(7), sportDatas);

        sportDatas = new ArrayList<>();
        sportsData = new SportsData();
        text1 = "La tradicional arte marcial se conforma por una escuelita que arranca a los 4 años y abarca hasta los 8, en donde se realiza un acercamiento a la disciplina. Se pretende que los pequeños se familiaricen y sientan lo que representa la práctica del judo. Entre los 8 y los 12, se conforman grupos que se integran por judocas con uno o dos años de antiguedad, con ejercicios más avanzados. El judo es una actividad que pone a prueba la inteligencia y la destreza. No importa el límite de edad, ya que todos los que lo deseen pueden entrenar.";
        text2 = "<b><font color='#721C2E'>TELÉFONOS<font/></b><br/><br/>5550 - 0100 interno 15<br/><br/><b><font color='#721C2E'>MAIL<font/></b><br/><br/>contacto@deportes.example<br/><br/><b><font color='#721C2E'>LUGAR DE PRÁCTICA<font/></b><br/><br/>Sede";
        sportsData.setIndex(8);
        sportsData.setChildText1(fromHtml(text1));
        sportsData.setChildText2(fromHtml(text2));
        sportDatas.add(sportsData);
        headerSports.put(sportData.get(8), sportDatas);

        sportDatas = new ArrayList<>();
        sportsData = new SportsData();
        // Index 9 (NATACIÓN) follows the same contact-only pattern, with the place of practice set
        // to the main site.
        text5 = "<b><font color='#721C2E'>TELÉFONOS<font/></b><br/><br/>5550 - 0100 interno 15<br/><br/><b><font color='#721C2E'>MAIL<font/></b><br/><br/>contacto@deportes.example <br/><br/><b><font color='#721C2E'>LUGAR DE PRÁCTICA<font/></b><br/><br/>Sede";
        sportsData.setIndex(9);
        sportsData.setChildText1(fromHtml(""));
        sportsData.setChildText2(fromHtml(text5));
        sportDatas.add(sportsData);
        headerSports.put(sportData.get(9), sportDatas);

        sportDatas = new ArrayList<>();
        sportsData = new SportsData();
        text1 = "Es la expresión del arte sobre ruedas. Sus jornadas se dividen en dos partes, una en el Polideportivo y la otra en la sede social. En la sede se efectúa el nivel inicial, donde todos deben pasar. Se establecen divisiones según las técnicas. La edad de práctica es amplia, desde los tres años sin límite. Patín es una elít mundialista con campeones sudamericanos y nacionales, que representan al Club Lanús pero también a la selección. Si te gusta desplegar tu talento en movimiento, ya sabés a donde ir.";
        text2 = "<b><font color='#721C2E'>TELÉFONOS<font/></b><br/><br/>5550 - 0100 interno 15<br/><br/><b><font color='#721C2E'>MAIL<font/></b><br/><br/>contacto@deportes.example<br/><br/><b><font color='#721C2E'>LUGAR DE PRÁCTICA<font/></b><br/><br/>Sede y Polideportivo";
        sportsData.setIndex(10);
        sportsData.setChildText1(fromHtml(text1));
        sportsData.setChildText2(fromHtml(text2));
        sportDatas.add(sportsData);
        headerSports.put(sportData.get(10), sportDatas);

        sportDatas = new ArrayList<>();
        sportsData = new SportsData();
        text1 = "Una opción ideal para entrenarse en el centro de la ciudad. El CEF cuenta con máquinas de primer nivel orientados a los seis músculos que se deseen trabajar. El espacio cuenta con la posibilidad de utilizar los lujosos vestuarios tanto para cambiarse como para ducharse. Las excusas para arrancar el gimnasio se terminan con esta posibilidad única e inigualable.";
        text2 = "<b><font color='#721C2E'>TELÉFONOS<font/></b><br/><br/>5550 - 0100 interno 15<br/><br/><b><font color='#721C2E'>MAIL<font/></b><br/><br/>contacto@deportes.example<br/><br/><b><font color='#721C2E'>LUGAR DE PRÁCTICA<font/></b><br/><br/>Sede";
        // Index 11 must stay paired with the CEF name added twelfth in the list above.
        sportsData.setIndex(11);
        sportsData.setChildText1(fromHtml(text1));
        sportsData.setChildText2(fromHtml(text2));
        sportDatas.add(sportsData);
        headerSports.put(sportData.get(11), sportDatas);

        sportDatas = new ArrayList<>();
        sportsData = new SportsData();
        text1 = "Es de esas iniciativas que acarician el alma. Recreación y Deportes Especiales (Re.De.Es.) consiste en la realización de diferentes actividades distendidas para el disfrute de nuestros socios más importantes.";
        text2 = "<b><font color='#721C2E'>TELÉFONOS<font/></b><br/><br/>5550 - 0100 interno 15<br/><br/><b><font color='#721C2E'>MAIL<font/></b><br/><br/>contacto@deportes.example<br/><br/><b><font color='#721C2E'>LUGAR DE PRÁCTICA<font/></b><br/><br/>Polideportivo";
        sportsData.setIndex(12);
        sportsData.setChildText1(fromHtml(text1));
        sportsData.setChildText2(fromHtml(text2));
        sportDatas.add(sportsData);
        headerSports.put(sportData.get(12), sportDatas);

        sportDatas = new ArrayList<>();
        sportsData = new SportsData();
        text1 = "Es una disciplina de origen coreano en la que se establece un combate con el recurso de las manos y los pies. La inicialización es a partir de los 3 años, en donde se establece una escuelita para dotar de conocimiento a quienes recién comienzan. Esta etapa se extiende hasta los 8, edad en la cual se comienza a ver las reglas y a afinar la técnica. Finalmente, existe un nivel final que es el denominado rendimiento competitivo, que participa en los torneos nacionales, provinciales e internacionales. ";
        text2 = "<b><font color='#721C2E'>TELÉFONOS<font/></b><br/><br/>5550 - 0100 interno 15<br/><br/><b><font color='#721C2E'>MAIL<font/></b><br/><br/>contacto@deportes.example<br/><br/><b><font color='#721C2E'>LUGAR DE PRÁCTICA<font/></b><br/><br/>Sede";
        sportsData.setIndex(13);
        sportsData.setChildText1(fromHtml(text1));
        sportsData.setChildText2(fromHtml(text2));
        sportDatas.add(sportsData);
        headerSports.put(sportData.get(13), sportDatas);

        sportDatas = new ArrayList<>();
        sportsData = new SportsData();
        // Index 14 (TENIS) is also contact-only.
        text5 = "<b><font color='#721C2E'>TELÉFONOS<font/></b><br/><br/>5550 - 0100 interno 15<br/><br/><b><font color='#721C2E'>MAIL<font/></b><br/><br/>contacto@deportes.example<br/><br/><b><font color='#721C2E'>LUGAR DE PRÁCTICA<font/></b><br/><br/>Polideportivo";
        sportsData.setIndex(14);
        sportsData.setChildText1(fromHtml(""));
        sportsData.setChildText2(fromHtml(text5));
        sportDatas.add(sportsData);
        headerSports.put(sportData.get(14), sportDatas);

        sportDatas = new ArrayList<>();
        sportsData = new SportsData();
        text1 = "Ideal para los socios hiperactivos. Es un deporte integrado por tres disciplinas: natación, ciclismo y carrera a pie, respectivamente. Se considera al triatlón como una de las actividades más completas y saludables para realizar. Si tenés mucha energía ya sabés que elegir.";
        text2 = "<b><font color='#721C2E'>TELÉFONOS<font/></b><br/><br/>5550 - 0100 interno 15<br/><br/><b><font color='#721C2E'>MAIL<font/></b><br/><br/>contacto@deportes.example<br/><br/><b><font color='#721C2E'>LUGAR DE PRÁCTICA<font/></b><br/><br/>Polideportivo y Anexo";
        sportsData.setIndex(15);
        sportsData.setChildText1(fromHtml(text1));
        sportsData.setChildText2(fromHtml(text2));
        sportDatas.add(sportsData);
        headerSports.put(sportData.get(15), sportDatas);

        sportDatas = new ArrayList<>();
        sportsData = new SportsData();
        text1 = "Cuenta con la rama femenina, masculina y recreativa, para adultos. Se participa en las tiras Metropolitana y Liga del Sur. La Primera de mujeres disputa la División de Honor y participó del TNA, llegando incluso hasta el Grand Prix, en el que los seis mejores equipos del país pelean un lugar por ascender a la máxima categoría. Es una actividad sociable y con buena energía, ya que depende de una interacción grupal constante a la hora del juego. Date una vuelta y formá parte del voley del club Lanús.";
        text2 = "<b><font color='#721C2E'>TELÉFONOS<font/></b><br/><br/>5550 - 0100 interno 15<br/><br/><b><font color='#721C2E'>MAIL<font/></b><br/><br/>contacto@deportes.example<br/><br/><b><font color='#721C2E'>LUGAR DE PRÁCTICA<font/></b><br/><br/>Anexo";
        sportsData.setIndex(16);
        sportsData.setChildText1(fromHtml(text1));
        sportsData.setChildText2(fromHtml(text2));
        sportDatas.add(sportsData);
        headerSports.put(sportData.get(16), sportDatas);

        sportDatas = new ArrayList<>();
        sportsData = new SportsData();
        // Index 17 (YOGA). This contact HTML ends after the mail section and has no
        // place-of-practice part, so the child row shows two sections instead of three.
        text5 = "<b><font color='#721C2E'>TELÉFONOS<font/></b><br/><br/>5550 - 0100 interno 15<br/><br/><b><font color='#721C2E'>MAIL<font/></b><br/><br/>contacto@deportes.example";
        sportsData.setIndex(17);
        sportsData.setChildText1(fromHtml(""));
        sportsData.setChildText2(fromHtml(text5));
        sportDatas.add(sportsData);
        headerSports.put(sportData.get(17), sportDatas);

        sportDatas = new ArrayList<>();
        sportsData = new SportsData();
        // Index 18 (TRIAKIDS) uses the same shortened contact block with no place section.
        text5 = "<b><font color='#721C2E'>TELÉFONOS<font/></b><br/><br/>5550 - 0100 interno 15<br/><br/><b><font color='#721C2E'>MAIL<font/></b><br/><br/>contacto@deportes.example";
        sportsData.setIndex(18);
        sportsData.setChildText1(fromHtml(""));
        sportsData.setChildText2(fromHtml(text5));
        sportDatas.add(sportsData);
        headerSports.put(sportData.get(18), sportDatas);

        sportDatas = new ArrayList<>();
        sportsData = new SportsData();
        text1 = "Es una actividad plenamente inclusiva que, desde 2005, se aboca a las personas de tercera edad que superen los 55 años. Se realizan dos clases semanales, en las que se practican gimnasia pasiva, adaptado a cada uno de ellos, trabajos aeróbicos y localizados, como también relajación y flexibilidad para fortalecer los músculos. Además, los adultos mayores también acceden a las clases de pileta, donde se enseñan las técnicas del deporte, desde la etapa de inicialización. El objetivo primordial es mejorar la calidad de vida desde lo físico hasta lo social, ya que no hay nada más importante para ellos que sentir la pertenencia en un grupo. ¡Sumate a ejercitar!";
        text2 = "<b><font color='#721C2E'>TELÉFONOS<font/></b><br/><br/>5550 - 0100 interno 15<br/><br/><b><font color='#721C2E'>MAIL<font/></b><br/><br/>contacto@deportes.example<br/><br/><b><font color='#721C2E'>LUGAR DE PRÁCTICA<font/></b><br/><br/>Sede";
        // Index 19 (ADULTOS MAYORES) has a full description and a contact block.
        sportsData.setIndex(19);
        sportsData.setChildText1(fromHtml(text1));
        sportsData.setChildText2(fromHtml(text2));
        sportDatas.add(sportsData);
        headerSports.put(sportData.get(19), sportDatas);

        sportDatas = new ArrayList<>();
        sportsData = new SportsData();
        // Index 20 (MUEVELO) is the last name added, so sportData.get(20) is the 21st and final
        // key.
        text5 = "<b><font color='#721C2E'>TELÉFONOS<font/></b><br/><br/>5550 - 0100 interno 15<br/><br/><b><font color='#721C2E'>MAIL<font/></b><br/><br/>contacto@deportes.example";
        sportsData.setIndex(20);
        sportsData.setChildText1(fromHtml(""));
        sportsData.setChildText2(fromHtml(text5));
        sportDatas.add(sportsData);
        // After this put, both collections hold 21 entries in the same order.
        headerSports.put(sportData.get(20), sportDatas);
    }

    /**
     * Runs each time the fragment returns to the foreground, not only on first creation, so the
     * stats call below repeats on every return.
     */
    @Override
    public void onResume() {
        // The super call comes first; Fragment checks that onResume reached its base
        // implementation.
        super.onResume();

        // Login state decides which of the two Settings user values goes to the stats call. Both
        // branches pass the same two fixed string arguments.
        if (Settings.isLoggedIn(getContext())) {
            // Logged-in branch, passing Settings.getUserR.
            Util.collectUserStats(getContext(), "18", Settings.getUserR(getContext()), "530");
        } else {
            // Logged-out branch, passing Settings.getUserD in the same argument position.
            Util.collectUserStats(getContext(), "18", Settings.getUserD(getContext()), "530");
        }
    }
}
