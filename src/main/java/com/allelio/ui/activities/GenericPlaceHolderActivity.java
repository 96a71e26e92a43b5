/*
 * Activity that only passes creation to AppCompatActivity, with no layout or behaviour of its own.
 */
package com.allelio.ui.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class GenericPlaceHolderActivity  extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
