// Stand-in for the channel SDK's payment callback.
package com.obqomx.urht;

public interface PayListener {
    void onSuccess(int value);
    void onFalse(int value);
    void onCancel(int value);
}
