/*
 * Shows SettingFragment full screen in activity_main's MainContainer and passes on the launching
 * intent's extra.
 */
package com.symevik.photoeditor.exit;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.symevik.photoeditor.R;
import com.symevik.photoeditor.fragment.SettingFragment;

/**
 * The more-apps screen on its own: SettingFragment with the "Dialog" argument taken from the extra
 * "Exit Dialog".
 */
public class SettingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Skipped on recreation, when the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            SettingFragment settingFragment = new SettingFragment();
            Bundle arguments = new Bundle();
            // If the extra is absent, this puts null under Dialog.
            arguments.putString("Dialog", getIntent().getStringExtra("Exit Dialog"));
            settingFragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.MainContainer, settingFragment).commit();
        }
    }
}
