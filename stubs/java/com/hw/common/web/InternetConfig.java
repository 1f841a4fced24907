// Replacement for the hw common library's request settings (not served by any registry).
package com.hw.common.web;

public class InternetConfig {
    private int key;
    private FastHttp.Progress progress;

    public static InternetConfig defaultConfig() {
        return new InternetConfig();
    }

    public void setKey(int key) {
        this.key = key;
    }

    public void setProgress(FastHttp.Progress progress) {
        this.progress = progress;
    }

    FastHttp.Progress getProgress() {
        return progress;
    }
}
