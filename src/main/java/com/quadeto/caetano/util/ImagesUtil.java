/*
 * Static pixel and size helpers for laying out images, keeping no state. They cover fixed offsets
 * from dimension resources, fitting a bitmap into a box, and the screen diagonal. They also pick
 * the picture whose width is closest to a target derived from the "appWidth" value in
 * MyApplication, and do aspect-ratio math.
 */
package com.quadeto.caetano.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.quadeto.caetano.R;
import com.quadeto.caetano.models.pojo.NewsPicture;
import com.quadeto.caetano.models.pojo.PlayerPicture;
import com.quadeto.caetano.models.storage.MyApplication;
import com.quadeto.caetano.ui.activities.MainActivity;

import java.util.ArrayList;

public class ImagesUtil {

    /**
     * getDimension already returns pixels and COMPLEX_UNIT_PX leaves them unchanged, so this is
     * the _25dp resource in pixels, truncated to int.
     */
    public static int movePxAnim(Context context){
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen._25dp), context.getResources().getDisplayMetrics());
    }

    /**
     * Uses the smaller of the width and height factors, so the result fits a maxImageSize square
     * and keeps its aspect ratio: 400x200 with max 100 uses 0.25 and gives 100x50. Smaller bitmaps
     * are scaled up the same way. Any exception, such as a null bitmap, is printed and yields
     * null.
     */
    public static Bitmap scaleDown(Bitmap bitmap, float maxImageSize,
                                   boolean filter) {
        try {
            float ratio = Math.min(
                    maxImageSize / bitmap.getWidth(),
                    maxImageSize / bitmap.getHeight());
            int width = Math.round(ratio * bitmap.getWidth());
            int height = Math.round(ratio * bitmap.getHeight());

            return Bitmap.createScaledBitmap(bitmap, width, height, filter);
        }catch (Exception ex){
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Sum of the _30dp and five_dp resources in pixels, each truncated before adding.
     */
    public static int movePx(Context context){
        int targetY = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen._30dp), context.getResources().getDisplayMetrics());
        targetY += (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.five_dp), context.getResources().getDisplayMetrics());


        return targetY;
    }

    /**
     * Assumes all items share one type, because pics[0] is cast to the type of pics[i]. The index
     * moves to i only when pics[i] is nearer the target width than every picture before it.
     * Returns 0 for an empty list or when no later picture is nearer.
     */
    public static int bestImageIndex(ArrayList<?> pics){
        int targetWidth = 0;
        int firstWidth = 0;
        int candidateWidth = 0;
        int bestDiff = 0;
        int index = 0;
        for (int i = 0; i < pics.size(); i++){
            if (pics.get(i) instanceof NewsPicture){
                 // The stored "appWidth" must be an Integer for this unboxing cast to work.
                 targetWidth = (int) MyApplication.getInstance().get("appWidth");
                 firstWidth = ((NewsPicture)pics.get(0)).getPicWidth();
                 candidateWidth = ((NewsPicture)pics.get(i)).getPicWidth();
            }else if (pics.get(i) instanceof PlayerPicture) {
                 // Player pictures aim at 40% of the app width: 1000 px gives a target of 400.
                 double dwidth = (int) MyApplication.getInstance().get("appWidth");
                 dwidth *= 0.4;
                targetWidth = (int)dwidth;
                firstWidth = ((PlayerPicture)pics.get(0)).getPicWidth();
                candidateWidth = ((PlayerPicture)pics.get(i)).getPicWidth();
            }

            int firstDiff = Math.abs(targetWidth - firstWidth);
            int candidateDiff = Math.abs(targetWidth - candidateWidth);

            // Example with app width 1000 and news widths 300, 900, 1100: bestDiff starts at 700
            // and index 1 wins with 100. Index 2 ties at 100, so the earlier picture stays.
            if (i == 0){
                 bestDiff = firstDiff;
            }else if(candidateDiff < bestDiff){
                 bestDiff = candidateDiff;
                 index = i;
            }
        }
        return index;
    }

    /**
     * Converts each pixel side to inches through its own dpi and takes the hypotenuse: 1080 px at
     * 432 dpi and 1920 px at 480 dpi give 2.5 and 4 inches, about 4.72 diagonally.
     */
    public static double findDiagonalInInchesOfEveryDevice(MainActivity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height=dm.heightPixels;
        float wi=width/dm.xdpi;
        float hi=height/dm.ydpi;
        return Math.sqrt(wi * wi + hi * hi);
    }

    /**
     * Divides the longer side by the shorter, so the result is at least 1 whatever the
     * orientation. Float division makes one zero side give Infinity, and two zero sides give NaN.
     */
    public static float imageRatio(int width, int height){
        float ratio = 0;
        if (width > height) {
            ratio = (float) width / height;
        } else {
            ratio = (float) height / width;
        }
        return ratio;
    }

    /**
     * Float division of the width by a ratio from imageRatio: width 1080 and ratio 1.5 give 720.
     */
    public static float calcHeight(int width, float ratio){
        return width / ratio;
    }

   }
