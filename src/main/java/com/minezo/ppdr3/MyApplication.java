/*
 * Runs McSdkApplication's startup first, then prints an init marker.
 */
package com.minezo.ppdr3;

import com.obqomx.McSdkApplication;

public class MyApplication extends McSdkApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        System.out.println("===appinit===");
    }
}
