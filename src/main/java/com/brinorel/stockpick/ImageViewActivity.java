/*
 * Displays the activity_image_view layout; all of its content comes from that layout.
 */
package com.brinorel.stockpick;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ImageViewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);
    }
}
