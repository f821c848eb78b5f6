/*
 * Builds and shows a non-cancelable sponsor popup that implements BetDialogsView, so the sponsor
 * click handler it passes itself to can show or hide its progress indicator and close it.
 * showDialog must run first. It reads the sponsor links and text terms from the MyApplication
 * singleton, inflates the layout, loads two images and wires the close and sponsor buttons. The
 * other methods act on the views and Dialog that showDialog creates, and they null-check them, so
 * calling them earlier does nothing.
 */
package com.quadeto.caetano.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.signature.StringSignature;
import com.quadeto.caetano.R;
import com.quadeto.caetano.fantasygame.BetDialogsView;
import com.quadeto.caetano.fantasygame.SponsorIntegrationClickListener;
import com.quadeto.caetano.models.pojo.AllLinks;
import com.quadeto.caetano.models.pojo.AppTerm;
import com.quadeto.caetano.models.storage.MyApplication;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.LinkedHashMap;

public class ProceedPopupDialog2 implements BetDialogsView {

    private AllLinks allLinks;

    /**
     * Fade from full to 20% opacity, played on the sponsor button when it is tapped. One instance
     * is reused for every click.
     */
    private AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.2f);
    private Context context;

    private RelativeLayout btn_betcris;
    private TextView tvTitle, tvText;

    private RelativeLayout notification;

    private AVLoadingIndicatorView progressBar;

    private ImageView closeButton;

    /**
     * Stays null until showDialog runs. removeDialog relies on this to skip dismissing.
     */
    private Dialog dialog = null;

    public ProceedPopupDialog2(Context context) {
        this.context = context;
    }

    @Override
    public void showDialog() {
        // The singleton value is cast to AllLinks and must already be set, because its getters are
        // called below for both images and the click handler.
        allLinks = (AllLinks) MyApplication.getInstance().get("allLinks");
        dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps do nothing. Closing goes through
        // removeDialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.proceed_dialog2);
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        closeButton = (ImageView) dialog.findViewById(R.id.close_btn);
        btn_betcris = (RelativeLayout) dialog.findViewById(R.id.btn_betcris);
        progressBar = (AVLoadingIndicatorView) dialog.findViewById(R.id.animation);

        tvTitle = (TextView) dialog.findViewById(R.id.dialog_title);
        tvText = (TextView) dialog.findViewById(R.id.tv_part_1);

        // Hidden but still takes up space until showProgress runs. hideProgress uses GONE, which
        // also frees that space.
        progressBar.setVisibility(View.INVISIBLE);

        final ImageView ivPopupTopIcon = (ImageView) dialog.findViewById(R.id.ivPopupTopIcon);
        final ImageView ivSponsorButton = (ImageView) dialog.findViewById(R.id.ivSponsorButton);

        notification = (RelativeLayout) dialog.findViewById(R.id.rlSplashScreenMessageNotification);

        // The ts query and the StringSignature both use the banner timestamp. Glide therefore
        // treats a new timestamp as a new image and fetches it again, while an unchanged timestamp
        // is served from its cache.
        Glide.with(context).load(allLinks.getSponsorDlgTopIcon() + "?ts=" + allLinks.getBannerTimeStamp())
                .priority(Priority.IMMEDIATE)
                .signature(new StringSignature(allLinks.getBannerTimeStamp()))
                .into(ivPopupTopIcon);

        Glide.with(context).load(allLinks.getSponsorDlgButton() + "?ts=" + allLinks.getBannerTimeStamp())
                .priority(Priority.IMMEDIATE)
                .signature(new StringSignature(allLinks.getBannerTimeStamp()))
                .into(ivSponsorButton);

        // Unchecked cast. Each missing term falls back to empty text, and when the whole map is
        // absent the layout's own text stays.
        LinkedHashMap<String, AppTerm> appTerms = (LinkedHashMap<String, AppTerm>) MyApplication.getInstance().get("appTerms");

        if(appTerms != null) {
            String title = appTerms.get("betDlg24Title") != null ? appTerms.get("betDlg24Title").getTerm() : "";

            String partOne = appTerms.get("betDlg24Text") != null ? appTerms.get("betDlg24Text").getTerm() : "";

            tvTitle.setText(title);
            tvText.setText((partOne));
        }

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeDialog();
            }
        });

        btn_betcris.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(alphaAnimation);
                // Passes this popup as the BetDialogsView together with the links and the
                // notification layout, so the handler can drive the progress indicator and dismiss
                // the dialog.
                SponsorIntegrationClickListener.sponsorIntegrationClick(context, allLinks, notification, ProceedPopupDialog2.this);
            }
        });

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();

        // Starting from the window's current attributes keeps every setting except gravity, height
        // and width, which are changed below.
        params.copyFrom(dialog.getWindow().getAttributes());

        params.gravity = Gravity.CENTER_VERTICAL;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // Width is 85% of the screen: on a 1080-pixel-wide display, 1080 * 0.85 = 918 pixels, with
        // any fraction dropped by the int cast.
        params.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);

        dialog.show();

        dialog.getWindow().setAttributes(params);
    }

    @Override
    public void removeDialog() {
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showProgress() {
        setProgressBarVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        setProgressBarVisibility(View.GONE);
    }

    /**
     * Shared by showProgress and hideProgress. The null check makes calls made before showDialog
     * harmless.
     */
    public void setProgressBarVisibility(int visibility) {
        if (progressBar != null) {
            progressBar.setVisibility(visibility);
        }
    }
}
