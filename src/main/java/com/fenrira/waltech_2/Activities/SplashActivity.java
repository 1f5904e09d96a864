/*
 * Plays a zoom animation on the logo, then routes by whether an app PIN is stored: with none it
 * opens CreatePasswordActivity, otherwise EnterPasswordActivity. The PIN is read before the
 * animation starts and checked only after it ends.
 */
package com.fenrira.waltech_2.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.fenrira.waltech_2.R;

public class SplashActivity extends AppCompatActivity {

    /**
     * The stored app PIN, or "" when none is saved. enterApp reads it and the delayed runnable
     * checks it.
     */
    String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        enterApp();
    }

    private void enterApp() {

        SharedPreferences wmPrefs = getSharedPreferences("com.fenrira.waltech_2.Prefs", MODE_PRIVATE);
        password = wmPrefs.getString("appPIN", "");

        ImageView imageView = (ImageView) findViewById(R.id.imageLogo);

        // load the animation
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.image_zoom);

        // start the animation
        imageView.startAnimation(animation);

        // set animation listener
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation arg0) {
            }
            @Override
            public void onAnimationRepeat(Animation arg0) {
            }
            @Override
            public void onAnimationEnd(Animation finishedAnimation) {
                // Waits a further 100 ms after the animation ends before leaving. The Handler is
                // created on the UI thread, so the runnable also runs there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // "" is the default returned when "appPIN" is missing, so it means no PIN
                        // has been created yet. Only this branch skips the slide transition.
                        if(password.equals("")) {
                            Intent p = new Intent(getBaseContext(), CreatePasswordActivity.class);
                            startActivity(p);
                            finish();
                        }
                        else {
                            Intent p = new Intent(getApplicationContext(), EnterPasswordActivity.class);
                            startActivity(p);
                            overridePendingTransition(R.anim.right_in, R.anim.left_out);
                            finish();
                        }
                    }
                }, 100);
            }
        });
    }
}
