/*
 * Fills two TextViews with the email and phone number kept in ShareConfig and makes each one open
 * another app. onCreate must set the layout before findViewById, and the click listeners read
 * ShareConfig again at tap time, so the mail and dial intents carry the same values the screen
 * shows.
 */
package com.zalranix.design;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalranix.R;

import app.share.ShareConfig;

/**
 * The developer's contact from ShareConfig: a tap on the email writes a mail, a tap on the number
 * dials it.
 */
public class DevloperActivity extends AppCompatActivity {

    TextView emailText, phoneText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_devloper);

        emailText = (TextView) findViewById(R.id.dev_tv_email);
        phoneText = (TextView) findViewById(R.id.dev_tv_phone);
        emailText.setText(ShareConfig.email);
        // The number is stored without its "+".
        phoneText.setText("+" + ShareConfig.phoneNumber);

        emailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + ShareConfig.email)));
            }
        });

        phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in, so nothing is
                // called without the user; the "+" added here matches the shown text.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+" + ShareConfig.phoneNumber)));
            }
        });
    }
}
