package com.melvevia.murpayapp.Util;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.TreeSet;

/**
 * The screens the dashboard opens whose own features are not part of this program: each opens
 * with the extras it is sent, lists them, and is titled from its title extra ("Title", "from" or
 * "name") when one is passed, else from its class name.
 */
public class PlainScreenActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.melvevia.murpayapp.R.layout.activity_plain_screen);
        Bundle extras = getIntent().getExtras();
        String title = getClass().getSimpleName().replaceAll("Activity$", "").replaceAll("(?<=[a-z])(?=[A-Z])", " ");
        StringBuilder text = new StringBuilder();
        if (extras != null) {
            for (String key : new TreeSet<>(extras.keySet())) {
                text.append(key).append(": ").append(extras.get(key)).append('\n');
            }
            for (String key : new String[]{"Title", "from", "name"}) {
                if (extras.get(key) instanceof String && !extras.getString(key).isEmpty()) {
                    title = extras.getString(key);
                    break;
                }
            }
        }
        setTitle(title);
        ((TextView) findViewById(com.melvevia.murpayapp.R.id.plainExtras)).setText(text.toString().trim());
    }
}
