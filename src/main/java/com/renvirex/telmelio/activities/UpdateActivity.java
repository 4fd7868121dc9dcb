/*
 * Shows the update screen and wires its button to UpdateClickListener with this activity; unlike
 * the other screens it extends AppCompatActivity directly rather than LocalizedBaseActivity.
 */
package com.renvirex.telmelio.activities;

import android.os.Bundle;
import android.view.View;

import com.renvirex.telmelio.R;

import androidx.appcompat.app.AppCompatActivity;

import common.UpdateClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class UpdateActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        View view = findViewById(R.id.buttonUpdate);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.buttonUpdate)");
        view.setOnClickListener(new UpdateClickListener(this, 4));
    }
}
