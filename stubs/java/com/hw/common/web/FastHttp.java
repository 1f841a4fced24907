// Replacement for the hw common library's HTTP client (not served by any registry): JSON POSTs
// on a background thread with the answer handed to the main thread, and synchronous multipart
// uploads that report their progress.
package com.hw.common.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class FastHttp {

    public interface Progress {
        void progress(int progress);
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void ajaxBeanWebServer(Context context, final String url, final String method, Object bean,
            final AjaxCallBack callBack) {
        final String json = bean == null ? "{}" : new Gson().toJson(bean);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ResponseEntity response = post(url + "/" + method, "application/json; charset=utf-8",
                        json.getBytes(StandardCharsets.UTF_8), null);
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!callBack.stop()) {
                            callBack.callBack(response);
                        }
                    }
                });
            }
        }).start();
    }

    /** multipart/form-data: one text part per non-null field of the bean, one file part per entry. */
    public static ResponseEntity FormByBean(String url, Object bean, HashMap<String, File> files, InternetConfig config) {
        String boundary = "----fasthttp" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try {
            if (bean != null) {
                for (Class<?> c = bean.getClass(); c != Object.class; c = c.getSuperclass()) {
                    for (Field f : c.getDeclaredFields()) {
                        if (Modifier.isStatic(f.getModifiers())) {
                            continue;
                        }
                        f.setAccessible(true);
                        Object v = f.get(bean);
                        if (v != null) {
                            part(body, boundary, "name=\"" + f.getName() + "\"", null, v.toString().getBytes(StandardCharsets.UTF_8));
                        }
                    }
                }
            }
            if (files != null) {
                for (Map.Entry<String, File> e : files.entrySet()) {
                    part(body, boundary, "name=\"" + e.getKey() + "\"; filename=\"" + e.getValue().getName() + "\"",
                            "application/octet-stream", read(new FileInputStream(e.getValue())));
                }
            }
            body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            return new ResponseEntity(-1, "");
        }
        return post(url, "multipart/form-data; boundary=" + boundary, body.toByteArray(),
                config == null ? null : config.getProgress());
    }

    private static void part(ByteArrayOutputStream out, String boundary, String disposition, String type, byte[] data)
            throws IOException {
        StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                .append("Content-Disposition: form-data; ").append(disposition).append("\r\n");
        if (type != null) {
            head.append("Content-Type: ").append(type).append("\r\n");
        }
        out.write(head.append("\r\n").toString().getBytes(StandardCharsets.UTF_8));
        out.write(data);
        out.write("\r\n".getBytes(StandardCharsets.UTF_8));
    }

    private static ResponseEntity post(String url, String contentType, byte[] body, Progress progress) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", contentType);
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream os = conn.getOutputStream();
            int chunk = 8192;
            for (int off = 0; off < body.length; off += chunk) {
                os.write(body, off, Math.min(chunk, body.length - off));
                if (progress != null) {
                    progress.progress((int) (100L * Math.min(off + chunk, body.length) / body.length));
                }
            }
            os.close();
            int code = conn.getResponseCode();
            InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
            String text = in == null ? "" : new String(read(in), StandardCharsets.UTF_8);
            conn.disconnect();
            return new ResponseEntity(code, text);
        } catch (IOException e) {
            return new ResponseEntity(-1, "");
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
