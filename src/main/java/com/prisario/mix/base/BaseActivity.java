/*
 * Base for screens: subclasses supply a layout id and bind their views in setupViews, which
 * onCreate calls after the layout is inflated. It tracks whether the device is in landscape and,
 * when a configuration change reaches the activity without recreating it, refreshes that flag and
 * calls updateGridSpan. Permission results go first to PermissionGate, and only results it does
 * not claim reach onPermissionsResult, along with the permissions that were granted. The hooks do
 * nothing unless a subclass overrides them.
 */
package com.prisario.mix.base;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import java.util.ArrayList;
import ui.PermissionGate;

public abstract class BaseActivity extends AppCompatActivity {
    public boolean wideLayout;

    public abstract int getLayoutId();

    public abstract void setupViews(View rootView, Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setupViews runs, so it sees the current orientation.
        wideLayout = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        setContentView(getLayoutId());
        // The content frame is passed as the root, so subclasses find their views under it.
        setupViews(findViewById(android.R.id.content), savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        wideLayout = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Runs only when the activity handles the change itself; a recreated activity reads the
        // orientation again in onCreate.
        updateGridSpan(wideLayout);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // PermissionGate returns true for its own request code, and any other code falls through.
        if (!PermissionGate.onResult(requestCode, grantResults)) {
            ArrayList<String> granted = new ArrayList<>();
            // Denied entries are dropped, so a single denied permission gives an empty list.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    granted.add(permissions[i]);
                }
            }
            onPermissionsResult(requestCode, granted);
        }
    }

    public void updateGridSpan(boolean wideLayout) {
    }

    public void onPermissionsResult(int requestCode, ArrayList perms) {
    }

    public void showPermissionRationale(int requestCode) {
    }
}
