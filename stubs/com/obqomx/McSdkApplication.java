// Stand-in for the channel SDK's Application: the SDK's app setup is Application's own.
package com.obqomx;

import android.app.Application;

public class McSdkApplication extends Application {
}
