// Stand-in for the channel SDK's UI helper: toasts on the activity that the SDK keeps.
package com.obqomx;

import android.widget.Toast;

public class McUIManager {
    private static final McUIManager instance = new McUIManager();

    public static McUIManager getInstance() {
        return instance;
    }

    public void toastShow(String text) {
        Toast.makeText(McSdkManager.getInstance().activity, text, Toast.LENGTH_SHORT).show();
    }
}
