package com.bp.launcher.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the launcher's settings screens, which set their own toolbar as the action bar.
 */
public class ThemeActivity extends AppCompatActivity {
}
