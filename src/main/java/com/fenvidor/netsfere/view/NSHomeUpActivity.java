/*
 * Base for screens whose up arrow simply finishes the activity and that observe
 * java.util.Observable sources. Subclasses fill in addObservers, update and deleteObservers, which
 * do nothing here; observers are added when views are created and removed in onDestroy before the
 * base teardown.
 */
package com.fenvidor.netsfere.view;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.Observable;
import java.util.Observer;

public abstract class NSHomeUpActivity extends NSBaseActivity implements Observer {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled before super, so home closes this screen and registered menu providers never see
        // it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs before the superclass creates the view and may be called more than once, so
     * addObservers must cope with repeated calls.
     */
    @Override
    public View onCreateView(String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        addObservers();
        return super.onCreateView(name, context, attrs);
    }

    @Override
    protected void onResume() {
        // Reapplied on every resume, not only in onCreate.
        setDisplayHomeAsUpEnabled(true);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        deleteObservers();
        super.onDestroy();
    }

    protected void addObservers() {
        // Add any observables as required in the subclasses.
    }

    @Override
    public void update(Observable o, Object arg) {
        // Add update logic as required for the Observables.
    }

    protected void deleteObservers() {
        // Remove observers in the subclasses.
    }
}
