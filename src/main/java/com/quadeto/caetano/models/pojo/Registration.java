/*
 * Carries registration data between screens through Android's Parcelable mechanism. writeToParcel
 * writes six strings and the private Parcel constructor reads them back in the same order, with no
 * field names in the parcel. So the two lists must stay in step: adding or moving a field means
 * changing both places. CREATOR is the entry point Android uses to rebuild the object on the other
 * side.
 */
package com.quadeto.caetano.models.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What one registration page hands to the next screen: the account fields and the server's reply.
 * Fields not set stay null.
 */
public class Registration implements Parcelable {
    private String email;
    private String pass;
    private String firstN;
    private String lastN;
    private String mPhone;
    private String response;

    public Registration() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote; reading pass first here would put the email
     * into pass and shift every later field.
     */
    private Registration(Parcel in) {
        email = in.readString();
        pass = in.readString();
        firstN = in.readString();
        lastN = in.readString();
        mPhone = in.readString();
        response = in.readString();
    }

    /**
     * Android looks up a public static field named CREATOR to unparcel this type, so it must keep
     * this name and modifiers.
     */
    public static final Creator<Registration> CREATOR = new Creator<Registration>() {
        @Override
        public Registration createFromParcel(Parcel in) {
            return new Registration(in);
        }

        @Override
        public Registration[] newArray(int size) {
            return new Registration[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns it, so fields never set arrive as null
        // on the other side.
        dest.writeString(email);
        dest.writeString(pass);
        dest.writeString(firstN);
        dest.writeString(lastN);
        dest.writeString(mPhone);
        dest.writeString(response);
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPass() {
        return pass;
    }

    public void setPass(String pass) {
        this.pass = pass;
    }

    public String getFirstN() {
        return firstN;
    }

    public void setFirstN(String firstN) {
        this.firstN = firstN;
    }

    public String getLastN() {
        return lastN;
    }

    public void setLastN(String lastN) {
        this.lastN = lastN;
    }

    public String getmPhone() {
        return mPhone;
    }

    public void setmPhone(String mPhone) {
        this.mPhone = mPhone;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
