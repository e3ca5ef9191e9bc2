package com.garsaren.portuguesparaviajar.menu;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher entry: opens SecondMainActivity, which builds the menu, and finishes.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, SecondMainActivity.class));
        // Finishing keeps Back on the menu from returning to this empty launcher screen.
        finish();
    }
}
