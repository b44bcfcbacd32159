/*
 * Shows a message passed as an intent extra and closes when dismiss is tapped. If nothing lies
 * beneath it in its task, it opens PreloginServices first, so the app does not simply exit.
 */
package com.jalretix.fib.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import unnamed.StringConstants;

public class NotificationActivity extends Activity {


    public TextView message;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notification_activity);
        message = findViewById(R.id.messageFromNotification);
        Intent intent = getIntent();
        String msg = intent.getStringExtra(StringConstants.decodeString(3259));
        message.setText(msg);
        TextView dismiss = findViewById(R.id.dismiss);
        dismiss.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isTaskRoot is true when this activity is the first in its task, for example when
                // the system starts it directly. Finishing alone would then leave an empty task.
                if (isTaskRoot()) {

                    Intent intent = new Intent(NotificationActivity.this, PreloginServices.class);

                    startActivity(intent);
                    finish();

                } else
                    finish();
            }
        });


    }


}
