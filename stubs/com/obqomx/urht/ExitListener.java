// Stand-in for the channel SDK's exit dialog callback.
package com.obqomx.urht;

public interface ExitListener {
    void onExit();
    void onCancel();
}
