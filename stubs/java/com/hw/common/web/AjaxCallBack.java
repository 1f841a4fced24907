// Replacement for the hw common library's web callback (not served by any registry).
package com.hw.common.web;

public interface AjaxCallBack {
    void callBack(ResponseEntity status);

    boolean stop();
}
