/*
 * Shows the strings from the jsonUrls extra as a plain list. When the user taps one, it is
 * returned to the caller as selectedJsonUrl with RESULT_OK, and the activity closes.
 */
package com.selvitro.recorderengine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class SelectorActivity extends AppCompatActivity {
    public ArrayList<String> jsonUrls;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ListView listView = new ListView(this);
        setContentView(listView);

        // Keeping the list in a field lets the click handler map a tapped position back to its
        // string.
        jsonUrls = getIntent().getStringArrayListExtra("jsonUrls");
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, jsonUrls);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener((parent, view, position, id) -> {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("selectedJsonUrl", jsonUrls.get(position));
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        });
    }
}
