/*
 * Renders a fixed ticket-information screen. onCreateView inflates the layout, titles it from the
 * shared term map with a built-in fallback, looks up nine description views, then fills each view
 * from a string field. Those strings are set only by addCorrectText, so it must run before the
 * setText calls that read them. The texts are plain strings and are not passed through fromHtml,
 * so any markup in them would show literally.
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
import android.widget.TextView;

import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.storage.MyApplication;

import java.util.LinkedHashMap;

public class IngresoFragment extends Fragment{
    /**
     * Shared term map read from the application-wide store; a lookup by key returns null when that
     * term is absent, which the title code checks.
     */
    private LinkedHashMap<String, AppTerm> appTerms;//HashMap of all terms

    private TextView tvTitle;
    private TextView tvFirstDescription;
    private TextView tvSecondDescription;
    private TextView tvThirhtDescription;
    private TextView tvFourthDescription;
    private TextView tvFifthDescription;
    private TextView tvSixstDescription;
    private TextView tvSeventhDescription;
    private TextView tvEightDescription;
    private TextView tvNineDescription;

    /**
     * Each string holds the text for the same-numbered TextView above; all of them stay null until
     * addCorrectText assigns them.
     */
    private String firstDescription;
    private String secondDescription;
    private String thirhtDescription;
    private String fourthDescription;
    private String fifthDescription;
    private String sixstDescription;
    private String seventhDescription;
    private String eightDescription;
    private String nineDescription;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ingreso, container, false);
        // Unchecked cast from the store's untyped value; get is called on the result right away,
        // so the store must already hold a non-null map under "appTerms" when this view is
        // created.
        appTerms = (LinkedHashMap<String, AppTerm>)MyApplication.getInstance().get("appTerms");
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        // A present "menuTicket" term is upper-cased with the default locale; otherwise the fixed
        // literal is used, which is already upper case, so toUpperCase leaves it unchanged.
        if(appTerms.get("menuTicket") != null) {
            tvTitle.setText(appTerms.get("menuTicket").getTerm().toUpperCase());
        }else{
            tvTitle.setText("INGRESSOS".toUpperCase());
        }
        tvFirstDescription = (TextView) view.findViewById(R.id.tvFirstDescription);
        tvSecondDescription = (TextView) view.findViewById(R.id.tvSecondDescription);
        tvThirhtDescription = (TextView) view.findViewById(R.id.tvThirhtDescription);
        tvFourthDescription = (TextView) view.findViewById(R.id.tvFourthDescription);
        tvFifthDescription = (TextView) view.findViewById(R.id.tvFifthDescription);
        tvSixstDescription = (TextView) view.findViewById(R.id.tvSixstDescription);
        tvSeventhDescription = (TextView) view.findViewById(R.id.tvSeventhDescription);
        tvEightDescription = (TextView) view.findViewById(R.id.tvEightDescription);
        tvNineDescription = (TextView) view.findViewById(R.id.tvNineDescription);

        // Must come before the setText calls below, which read the fields it assigns.
        addCorrectText();

        tvFirstDescription.setText(firstDescription);
        tvSecondDescription.setText(secondDescription);
        tvThirhtDescription.setText(thirhtDescription);
        tvFourthDescription.setText(fourthDescription);
        tvFifthDescription.setText(fifthDescription);
        tvSixstDescription.setText(sixstDescription);
        tvSeventhDescription.setText(seventhDescription);
        tvEightDescription.setText(eightDescription);
        tvNineDescription.setText(nineDescription);

        return view;
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html){
        Spanned result;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = Html.fromHtml(html,Html.FROM_HTML_MODE_LEGACY);
        } else {
            result = Html.fromHtml(html);
        }
        return result;
    }

    /**
     * Only assigns the nine string fields and touches no views, so it may run before or after the
     * view lookups but must finish before the fields are shown.
     */
    private void addCorrectText(){
            // The doubled newline leaves a blank line between items, so each dash-prefixed item
            // reads as its own paragraph.
            firstDescription = "– Descontos e benefícios no Movimento por um Futebol Melhor e nas Redes locais conveniadas;\n\n– Participação nas ações e promoções de Marketing;\n\n– 5% de desconto na loja XV Mania.\n\n– Sem direito estatutário";


            secondDescription = "– Descontos e benefícios no Movimento por um Futebol Melhor e nas Redes locais conveniadas;\n\n– Participação nas ações e promoções de Marketing;\n\n– Meia entrada na arquibancada descoberta (geral)\n\n– Participação nas ações e promoções de Marketing\n\n– 10% de desconto na loja XV Mania";


            thirhtDescription = "– Entrada livre no setor descoberto (geral)\n\n– Meia entrada na arquibancada coberta (cativa)\n\n– Descontos e benefícios no Movimento por um Futebol Melhor e nas Redes locais conveniadas;\n\n– Participação nas ações e promoções de Marketing\n\n– 15% de desconto na loja XV Mania\n\n– Dependentes (esposa e filhos menores de 18 anos), por R$ 10,00 cada";


            fourthDescription = "– Entrada livre na arquibancada coberta e descoberta\n\n– Descontos e benefícios no Movimento por um Futebol Melhor e nas Redes locais conveniadas;\n\n– Participação nas ações e promoções de Marketing\n\n– 20% de desconto na loja XV Mania\n\n– Dependentes (esposa e filhos menores de 18 anos), por R$ 20,00 cada";


            fifthDescription = "Têm direito a pagar metade do valor total do ingresso as seguintes pessoas: estudantes (exceto de cursos profissionalizantes), professores da rede pública de ensino, aposentados e também pessoas com deficiência – PCD, todos devidamente documentados. Proprietários de cadeiras cativas também têm direito a meia entrada, porém devem retirar o seu ingresso na secretaria do clube com, no mínimo, 24 horas de antecedência ao horário da partida.";


            sixstDescription = "Não pagam para entrar no estádio, crianças menores de 14 anos, acompanhadas por um responsável, idosos portadores da carteirinha do idoso emitida pela prefeitura (acesso exclusivo pelo portão 1) e cadeirantes (acesso exclusivo pelo portão 7). O setor vermelho (portão 4) ficará fechado para a entrada do torcedor no estádio.";


            // Single newlines put each sector's full and half price on its own line, without the
            // blank gap used in the earlier texts.
            seventhDescription = "Setor Azul – Portão 2 (cativa): R$40,00 inteira / R$20,00 meia\nSetor Preto – Portão 1 (geral): R$20,00 inteira / R$10,00 meia\nSetores Branco – Portões 5 e 6 (geral): R$20,00 inteira / R$10,00 meia\nSetor Verde – Portão 3 (visitante): R$40,00 inteira / R$20,00 meia";


            eightDescription = "Quarta-feira, 8, das 13h00 às 17h00 / Quinta-feira, 9, das 09h00 às 17h00 / Sexta-feira, 10, das 09h00 até o intervalo do jogo.";
            nineDescription = "Antecipado – Bilheterias do portão 2 do estádio Barão da Serra Negra, Rua Silva Jardim, 849, Bairro Alto\nNo dia do jogo a partir das 18h00 – Bilheterias dos portões 1 e 2, Rua Silva Jardim, 849, Bairro Alto; bilheterias dos portões 5 e 6, Av. Independência; bilheteria Visitante (Portão 3).";

    }
}
