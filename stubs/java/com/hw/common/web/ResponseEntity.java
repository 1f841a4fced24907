// Replacement for the hw common library's HTTP answer (not served by any registry): HTTP status
// (-1 when there was no connection) and the body as text.
package com.hw.common.web;

public class ResponseEntity {
    private final int status;
    private final String content;

    public ResponseEntity(int status, String content) {
        this.status = status;
        this.content = content;
    }

    public int getStatus() {
        return status;
    }

    public String getContentAsString() {
        return content;
    }

    @Override
    public String toString() {
        return status + " " + content;
    }
}
