/*
 * Second registration screen. It takes the first-step data from the "Registration" intent extra
 * and collects address lines, city, province and a country chosen in a spinner filled from the
 * asset country.txt. On click, it sends everything through UserRegister on the thread pool.
 * UserRegister replies through processFinish, which on "OK" opens LoginActivity with a new
 * Registration and otherwise shows the result as an error notification. Labels come from the
 * singleton's "appTerms", with built-in Portuguese fallbacks. Like the first screen, it times its
 * visible period between onStart and onStop, reports stats, and downloads data again on resume
 * after the app has been in the background.
 */
package com.quadeto.caetano.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.commericalmeritum.SendUserImpressionsAndClicks;
import com.commericalmeritum.settings.SendUserStat;
import com.commericalmeritum.settings.Util;
import com.tordebex.pojo.WraperParser;
import com.esports.service.main.AsyncResponse;
import com.esports.service.main.UserRegister;
import com.esports.service.notifications.GFMinimalNotificationStyle;
import com.esports.service.settings.DataDialogResponse;
import com.esports.service.settings.NoDataDialog;
import com.esports.service.settings.NoInternetDialog;
import com.esports.service.settings.Settings;
import com.esports.service.settings.UtilResponse;
import com.esports.service.settings.Utils;
import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.pojo.Registration;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.models.storage.SingletoneMapKeys;
import com.quadeto.caetano.pushnotifications.NotificationUtils;
import com.quadeto.caetano.ui.activities.RegisterSecond.RegisterSecondView;
import com.quadeto.caetano.ui.adapters.CountryAdapter;
import com.quadeto.caetano.ui.download.DownloadDataPresenterImpl;
import com.quadeto.caetano.util.ListCheckUtil;
import com.quadeto.caetano.util.NetworkConnectionUtil;
import com.quadeto.caetano.util.VersionProtectDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class RegisterSecondActivity extends AppCompatActivity implements AsyncResponse, RegisterSecondView,UtilResponse,DataDialogResponse {

    private LinkedHashMap<String, AppTerm> appTerms;
    private EditText address1;
    private EditText address2;
    private EditText province;
    private Spinner country;
    private EditText city;
    private Typeface barioldDefault;
    private Bundle bundle;
    private LinkedHashMap<String, String> countryHashMap;
    private  ArrayList <String> countryArrayList;
    private RegisterSecondActivity registerSecondActivity;
    private AlphaAnimation animation;
    private Context context;
    private String countryName;
    private TextView header;
    private long currentTime; // for Measure APP
    private long elapsedSeconds;

    private String message = "";

    private Button register;
    private RelativeLayout rlSplashScreenMessageNotification;
    /**
     * Held in a field so the anonymous click listener can pass this activity to UserRegister as
     * its delegate.
     */
    private AsyncResponse asyncResponse = this;
    private MyApplication myApp = MyApplication.getInstance();
    private String response;
    /**
     * Start empty and are filled from the incoming Registration; if that parcel is null, the empty
     * strings are what UserRegister receives.
     */
    String email = "";
    String password = "";
    String firstName = "";
    String lastName = "";
    String phone = "";
    private WraperParser wparser;
    Registration regObj;
    /**
     * Read by no code in this class.
     */
    private String sbReturnData;
    private DownloadDataPresenterImpl presenter;
    private NoDataDialog ndd;

    private NoInternetDialog noConnection;
    private boolean redownload = false;


    @Override
    protected void onStart() {
        super.onStart();
        currentTime = System.currentTimeMillis();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_second);

        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);
        registerSecondActivity = this;
        animation = new AlphaAnimation(1, 0.2f);

        // Here the activity itself is the context, which the notifications in the click handler
        // and processFinish use.
        context=this;
        if (ListCheckUtil.isDataMissing()) {
            Log.d("Errors", "onstart");
            Intent i = new Intent(getApplicationContext(), SplashActivity.class);
            finish();
            startActivity(i);

        } else {

            setupLayout();
        }
    }

    private void setupLayout() {
        // Created here rather than in onCreate, so on the restart path through SplashActivity the
        // presenter stays unset.
        presenter=new DownloadDataPresenterImpl(this);
        MyApplication.getInstance().set("Context", context);
        // The extras come from RegisterFirstActivity.openRegTwo, which puts the Registration
        // parcel under the key read below.
        bundle =  getIntent().getExtras();
        context=this;
        appTerms = (LinkedHashMap<String, AppTerm>) myApp.get("appTerms");
        barioldDefault = (Typeface) myApp.get("BariolDefault");
        rlSplashScreenMessageNotification = (RelativeLayout) findViewById(R.id.rlSplashScreenMessageNotification);
        header=(TextView) findViewById(R.id.tv_app_header);
        if (appTerms.get("Reg1Title")!=null){
            header.setText(appTerms.get("Reg1Title").getTerm());
        }else {
            // Fixed text used when the singleton has no Reg1Title term; the same fallback pattern
            // applies to each hint below.
            header.setText("INSCREVER");
        }
        regObj = bundle.getParcelable("Registration");
        if (regObj != null) {
            email = regObj.getEmail();
            password = regObj.getPass();
            firstName = regObj.getFirstN();
            lastName = regObj.getLastN();
            phone = regObj.getmPhone();
        }

        address1=(EditText) findViewById(R.id.tv_adr1);
        if (appTerms.get("Reg2Add1")!=null){
            address1.setHint(appTerms.get("Reg2Add1").getTerm());
        }else {
            address1.setHint("Endereço 1");
        }
        address1.setTypeface(barioldDefault);

        address2=(EditText) findViewById(R.id.tv_adr2);
        if (appTerms.get("Reg2Add2")!=null){
            address2.setHint(appTerms.get("Reg2Add2").getTerm());
        }else {
            address2.setHint("Endereço 2");
        }
        address2.setTypeface(barioldDefault);

        city=(EditText) findViewById(R.id.tv_city);
        if (appTerms.get("Reg2City")!=null){
            city.setHint(appTerms.get("Reg2City").getTerm());
        }else {
            city.setHint("Cidade");
        }
        city.setTypeface(barioldDefault);

        province=(EditText) findViewById(R.id.tv_province);
        if (appTerms.get("Reg2Province")!=null){
            province.setHint(appTerms.get("Reg2Province").getTerm());
        }else {
            province.setHint("Estado");
        }
        province.setTypeface(barioldDefault);

        country = (Spinner) findViewById(R.id.text_country);
        // Must run before the adapter is built, because it is what fills countryArrayList.
        readAllCountrysFromTxtFile();

        Resources res = getResources();
        country.setAdapter(new CountryAdapter(RegisterSecondActivity.this, R.layout.country_spinner, countryArrayList, res));


        country.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
           @Override
           public void onNothingSelected(AdapterView<?> parent) {

           }

           @Override
           public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
               // Takes the name shown in the selected row's R.id.country TextView, so the value
               // sent is the displayed text from the list, not the first field of country.txt.
               countryName=((TextView)view.findViewById(R.id.country)).getText().toString();
           }
       });



        register=(Button) findViewById(R.id.register_continue);
        if (appTerms.get("Reg1Title")!=null){
            register.setText(appTerms.get("Reg1Title").getTerm());
        }else{
            // Without a Reg1Title term, the fallback goes into the hint, not the text.
            register.setHint("INSCREVER");
        }
        register.setTypeface(barioldDefault);
        register.setOnClickListener(new View.OnClickListener(){


            @Override
            public void onClick(View v) {
                if (!NetworkConnectionUtil.isNetworkConnected(getApplicationContext())) {
                    // Offline, the notification shows the Reg1OptionText term and no request is
                    // made; the height and text size are cast straight from the singleton values.
                    Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, appTerms.get("Reg1OptionText").getTerm(),(long) MyApplication.getInstance().get("notificationHeight"),
                    (int) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification,2000,500);

                } else {
                    UserRegister userRegister = new UserRegister();
                    userRegister.delegate = asyncResponse;
                    // Arguments are positional and follow this order: context, "18", email,
                    // password, last name, first name, phone, city, address 1, address 2,
                    // province, country, language and an empty string. Reordering them changes
                    // what UserRegister receives.
                    userRegister.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, getApplicationContext(), "18", email, password, lastName, firstName,
                            phone, city.getText().toString(), address1.getText().toString(), address2.getText().toString(), province.getText().toString(),
                            countryName , Settings.getLanguage(getApplicationContext()), "");
                }


            }

        });


    }

    /**
     * country.txt holds one entry per line separated by CRLF, with two fields split by ';'. For a
     * line "AA;Alpha", the list gains "Alpha" and the local map gets Alpha -> AA. Only the list is
     * used afterwards, by the spinner adapter.
     */
    private void readAllCountrysFromTxtFile(){
        //read all country info from txt file
        AssetManager am = getAssets();
        InputStream inputStream = null;
        try {
            inputStream = am.open("country.txt");
            // The buffer is sized from available() and filled with one read, then decoded with the
            // platform default charset.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();
            String all = new String(buffer);
            String[] countrySplit = all.split("\r\n");
            countryArrayList = new ArrayList<>();
            LinkedHashMap<String, String> countryHashMap = new LinkedHashMap<>();
            for (int i=0; i<countrySplit.length; i++){
                String [] allInfo = countrySplit[i].split(";");
                countryHashMap.put(allInfo[1],allInfo[0]);
                countryArrayList.add(allInfo[1]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onResume() {
        // Re-registers this screen and reports stats with the 72002 code before calling
        // super.onResume. A download pending from onStop runs once and the flag is cleared.
        MyApplication.getInstance().set(SingletoneMapKeys.appContext, this);

        if (Settings.isLoggedIn(context)) {
            Util.collectUserStats(context, "18", Settings.getUserR(context),
                    "72002");
        } else {
            Util.collectUserStats(context, "18", Settings.getUserD(context),
                    "72002");
        }
        if (redownload) {
            redownload = false;
            presenter.downloadData();
        }
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (NotificationUtils.isAppIsInBackground(this)) {
            redownload = true;
            if (NetworkConnectionUtil.isNetworkConnected(context)) {
                new SendUserImpressionsAndClicks(context, "18").executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR);
                new SendUserStat(context, "18").executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
        // Same integer-second measure as the first screen: 2,500 ms visible gives 2.
        elapsedSeconds = (System.currentTimeMillis() - currentTime) / 1000;
        Utils.measureTime(getApplicationContext(), elapsedSeconds);
    }

    @Override
    public String processFinish(String output) {

        String resultApi = "";

        String[] fields = Utils.explode(output);
        if (fields != null) {
            resultApi = fields[0];
            message = "";
            message = fields[1];
        }else{
            resultApi = output;
        }
        if(!resultApi.equals("OK")){

            Utils.makeNotification(GFMinimalNotificationStyle.ERROR, context, resultApi, (long) MyApplication.getInstance().get("notificationHeight"),
                    (int) MyApplication.getInstance().get("textSizeNotification"), rlSplashScreenMessageNotification,20000,500);
        } else {
            if(resultApi.equals("OK")){



                // The Registration for login carries only email, password and the reply message,
                // not the names or address. finish then removes this screen from the back stack.
                regObj = new Registration();
                regObj.setEmail(email);
                regObj.setPass(password);
                regObj.setResponse(message);

                Bundle bundle = new Bundle();
                bundle.putParcelable("Registration", regObj);
                Intent loginIntent = new Intent(getApplicationContext(), LoginActivity.class);
                loginIntent.putExtras(bundle);
                startActivity(loginIntent);
                finish();

            }

        }


        return null;
    }


    @Override
    public boolean checkData(boolean redownload) {
        if (redownload) {
            presenter.downloadData();

        }
        return false;

    }

    @Override
    public boolean checkFinish(boolean redownload) {
        if (redownload) {
            presenter.downloadData();
        }
        return false;
    }

    @Override
    public void startDownloadData() {
        presenter.startDownloadDataAsync();
    }

    @Override
    public void showNoDataDialog(NoDataDialog noData) {
        this.ndd=noData;
        if(noData != null) {
            noData.delegate = this;
            noData.noDataDialog();

        }
    }

    @Override
    public void noInternetMsg(NoInternetDialog noInternetDialog) {
        this.noConnection=noInternetDialog;
        noInternetDialog.delegate = this;
        noInternetDialog.showNoInternetDialog();
    }

    @Override
    public void showVersionProtect(VersionProtectDialog versionProtectDialog) {
        versionProtectDialog.showDialog();
    }
}
