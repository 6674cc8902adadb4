/*
 * Creates the MixManager singleton at process start, before any activity asks for it.
 */
package com.prisario.mix.base;

import android.app.Application;
import mixer.MixManager;

public class BaseApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MixManager.init(this);
    }
}
