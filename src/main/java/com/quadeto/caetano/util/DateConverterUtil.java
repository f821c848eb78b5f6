/*
 * Static helpers that turn "yyyy-MM-dd" and "yyyy-MM-dd HH:mm:ss" strings into dates, day numbers
 * and Spanish month abbreviations. They also include a gate that shows a sponsor dialog at most
 * once per 24 hours. Parse failures are printed and absorbed: the converter returns null, while
 * the day and month helpers fall back to the current date.
 */
package com.quadeto.caetano.util;

import android.content.Context;
import android.text.format.DateFormat;

import com.quadeto.caetano.models.pojo.AllLinks;
import com.quadeto.caetano.settings.Settings;
import com.quadeto.caetano.ui.ProceedPopupDialog2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateConverterUtil {


    private static final int WHOLE_DAY = 24;

    /**
     * Swaps the first and third dash-separated parts, so "yyyy-MM-dd" becomes "dd-MM-yyyy". Input
     * with fewer than three parts throws ArrayIndexOutOfBoundsException, and parts after the third
     * are dropped.
     */
    public static String reverseDate(String date){
        String rev[] = date.split("-");
        return rev[2] + "-" + rev[1] + "-" + rev[0];
    }

    /**
     * Reads the string as a UTC wall time and returns that instant; an unparseable or null string
     * is printed and yields null.
     */
    public static Date convertDateWithTimezoneToDate(String dateString){

        Date convertedDate = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

            SimpleDateFormat f2  = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
            f2.setTimeZone(TimeZone.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));


            // Formatting into the default zone and parsing back in that same zone returns the
            // UTC-parsed instant, so on a UTC+2 device "10:00:00" input reads as 12:00 local.
            convertedDate = f2.parse(f2.format(sdf.parse(dateString)));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertedDate;
    }

    /**
     * On unparseable input parsedDate keeps its new Date() value, so today's day is returned.
     */
    public static String getDayOfMonth(String date){
        SimpleDateFormat f = new SimpleDateFormat ("yyyy-MM-dd");
        Date parsedDate = new Date();
        try {
            parsedDate = f.parse(date);
        }catch (Exception ex){ex.printStackTrace();}
        return (String) DateFormat.format("dd", parsedDate);
    }

    public static String getNameOfMonth(String date){
        SimpleDateFormat f = new SimpleDateFormat ("yyyy-MM-dd");
        Date parsedDate = new Date();

        try {
            parsedDate = f.parse(date);
        }catch (Exception ex){ex.printStackTrace();}
        // The "MM" field is always 01 to 12 here, so the lookup never returns the empty name: a
        // month field of 03 gives "MARZO", cut to "MAR".
        String dt = getNameOfMonthFromInteger(Integer.parseInt((String) DateFormat.format("MM", parsedDate)));
        return dt.substring(0, 3);
    }

    /**
     * Shows the dialog only when the links flag is "1" and either no show time is stored (-1) or
     * at least 24 whole hours have passed; each show stores the current time.
     */
    public static void setupBetDialog(Context ctx, AllLinks links){
        if (links != null){
            if (links.getSponsor24Dialog().equals("1")) {
                Date now = new Date();
                // Integer division floors to whole hours: 23.9 hours gives 23 and no dialog, while
                // 30 hours gives 30 and a dialog.
                long diff = Math.abs((now.getTime() - Settings.getDialogTime(ctx)) / (60 * 60 * 1000));
                if (diff >= WHOLE_DAY || Settings.getDialogTime(ctx) == -1) {
                    ProceedPopupDialog2 ppd = new ProceedPopupDialog2(ctx);
                    ppd.showDialog();
                    Settings.setDialogTime(ctx, Math.abs(now.getTime()));
                }
            }
        }
    }

    /**
     * Maps 1 to 12 to upper-case Spanish month names; any other value gives an empty string.
     */
    public static String getNameOfMonthFromInteger(int month){
        String monthName = "";
        if (month == 1) {
            monthName = "ENERO";
        } else if (month == 2) {
            monthName = "FEBRERO";
        } else if (month == 3) {
            monthName = "MARZO";
        } else if (month == 4) {
            monthName = "ABRIL";
        } else if (month == 5) {
            monthName = "MAYO";
        } else if (month == 6) {
            monthName = "JUNIO";
        } else if (month == 7) {
            monthName = "JULIO";
        } else if (month == 8) {
            monthName = "AGOSTO";
        } else if (month == 9) {
            monthName = "SEPTIEMBRE";
        } else if (month == 10) {
            monthName = "OCTUBRE";
        } else if (month == 11) {
            monthName = "NOVIEMBRE";
        } else if (month == 12) {
            monthName = "DICIEMBRE";
        }
        return monthName;
    }
}
