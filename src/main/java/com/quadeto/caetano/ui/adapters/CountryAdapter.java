package com.quadeto.caetano.ui.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.quadeto.caetano.R;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.ui.activities.RegisterSecondActivity;

import java.util.ArrayList;

/**
 * Adapter de un spinner para seleccionar un país
 */
public class CountryAdapter extends ArrayAdapter<String> {
    /**
     * Field initializers run in declaration order, so myApp must come before barioldDefault, which
     * reads from it.
     */
    private MyApplication myApp = MyApplication.getInstance();
    private Typeface barioldDefault    = (Typeface) myApp.get("BariolDefault");
    private Activity activity;
    private ArrayList data;
    public Resources res;
    LayoutInflater inflater;
    String tempValues = null;

    /*************  CountryAdapter Constructor *****************/
    public CountryAdapter(
            RegisterSecondActivity country_spinner,
            int textViewResourceId,
            ArrayList objects,
            Resources resLocal
    ) {
        // The base adapter gets the same list as data, so its item count matches the rows built
        // here.
        super(country_spinner, textViewResourceId, objects);
        /********** Take passed values **********/
        activity = country_spinner;
        data = objects;
        res = resLocal;
        /***********  Layout inflator to call external xml layout () **********************/
        inflater = ( LayoutInflater ) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * The dropdown rows and the closed spinner share the same row layout.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    // This funtion called for each row ( Called data.size() times )
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    // This funtion called for each row ( Called data.size() times )
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        /********** Inflate country_spinner.xml file for each row ************/
        View row = inflater.inflate(R.layout.country_spinner, parent, false);

        /***** Get each Model object from Arraylist ********/
        tempValues = null;
        // Every item in data must be a String, or this cast fails.
        tempValues = ( String ) data.get(position);

        //Layout Item setting

        TextView label  = ( TextView )row.findViewById(R.id.country);

        label.setTypeface(barioldDefault);

        // Position 0 always shows the default country name from resources, so the list's own first
        // entry is never displayed.
        if ( position == 0 ) {
            // Default selected Spinner item
            label.setText(res.getString(R.string.default_country_name_brazil));
            label.setTextColor(ContextCompat.getColor(getContext(), R.color.main_white_color));
        } else {
            // Set values for spinner each row
            label.setText(tempValues);
            label.setTextColor(ContextCompat.getColor(getContext(), R.color.main_white_color));
        }
        return row;
    }
}
