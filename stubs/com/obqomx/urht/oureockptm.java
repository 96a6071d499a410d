// Stand-in for the channel SDK's ad callback, under the SDK's own name.
package com.obqomx.urht;

public interface oureockptm {
    void onGgShow();
    void onFailed(String failMsg);
    void onClick();
    void onCompleteAward();
    void onClose(boolean isCompleteShow);
}
