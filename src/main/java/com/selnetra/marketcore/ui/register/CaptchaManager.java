/*
 * Makes a four-character code from CHARS and remembers it as captchaText. It paints the code on a
 * 200×70 white bitmap with random colours and baselines, plus three random lines. getCaptchaText
 * returns what the last getCaptchaBitmap drew, so a check must read it after the bitmap the user
 * sees was made. It is empty before the first draw. One shared instance holds this state for every
 * caller.
 */
package com.selnetra.marketcore.ui.register;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Local picture code of the register steps. getCaptchaBitmap draws a new random code and
 * getCaptchaText returns the code last drawn.
 */
public class CaptchaManager {
    private static final String CHARS = "23456789abcdefghjkmnpqrstuvwxyzABCDEFGHJKLMNPQRSTUVWXYZ";
    private static CaptchaManager instance;

    private final Random random = new Random();
    private String captchaText = "";

    public static CaptchaManager getInstance() {
        // Created on the first call and then reused, so the last code stays available across
        // screens.
        if (instance == null) {
            instance = new CaptchaManager();
        }
        return instance;
    }

    public Bitmap getCaptchaBitmap() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < 4; i++) {
            code.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        captchaText = code.toString();

        Bitmap bitmap = Bitmap.createBitmap(200, 70, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(44);
        for (int i = 0; i < captchaText.length(); i++) {
            paint.setColor(Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160)));
            // Characters sit 44 px apart from x = 20, so the fourth starts at 152. The baseline
            // falls between 45 and 59, since nextInt(15) gives 0 to 14.
            canvas.drawText(String.valueOf(captchaText.charAt(i)), 20 + i * 44, 45 + random.nextInt(15), paint);
        }
        // a few lines across the code
        for (int i = 0; i < 3; i++) {
            paint.setColor(Color.rgb(random.nextInt(256), random.nextInt(256), random.nextInt(256)));
            canvas.drawLine(random.nextInt(200), random.nextInt(70), random.nextInt(200), random.nextInt(70), paint);
        }
        return bitmap;
    }

    public String getCaptchaText() {
        return captchaText;
    }
}
