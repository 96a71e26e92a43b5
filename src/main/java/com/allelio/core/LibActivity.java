/*
 * A plain activity that only inflates the activity_lib layout when it is created.
 */
package com.allelio.core;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.allelio.R;

public class LibActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lib);
    }
}
