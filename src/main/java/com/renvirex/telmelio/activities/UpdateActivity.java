package com.renvirex.telmelio.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.renvirex.telmelio.R;

import androidx.appcompat.app.AppCompatActivity;

import common.UpdateClickListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * Screen with a single update button; the click is handled by UpdateClickListener.
 */
public final class UpdateActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        // The cast fails at runtime if buttonUpdate in activity_update is not a Button.
        View view = findViewById(R.id.buttonUpdate);
        Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.buttonUpdate)");
        ((Button) view).setOnClickListener(new UpdateClickListener(this, 4));
    }
}
