/*
 * Shows the event list screen by inflating its layout and placing an AllTrainingFragment into the
 * content_frag container.
 */
package com.allelio.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.allelio.R;
import com.allelio.ui.fragments.AllTrainingFragment;

public class EventListActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_list);
        // On recreation the fragment manager restores the fragment itself, so adding it again here
        // would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content_frag,new AllTrainingFragment(), AllTrainingFragment.TAG).commit();
        }
    }
}
