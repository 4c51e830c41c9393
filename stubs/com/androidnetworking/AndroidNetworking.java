// Stand-in for com.androidnetworking (not served here): form-encoded POST requests whose reply is
// parsed as JSON, sent off the main thread with HttpURLConnection.
package com.androidnetworking;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidNetworking {

    public static PostRequestBuilder post(String url) {
        return new PostRequestBuilder(url);
    }

    public static class PostRequestBuilder {
        final String url;
        final Map<String, String> body = new LinkedHashMap<>();

        PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            body.put(key, value);
            return this;
        }

        // Each request gets its own thread, so the priority orders nothing.
        public PostRequestBuilder setPriority(Priority priority) {
            return this;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }

    public static class ANRequest {
        final PostRequestBuilder builder;

        ANRequest(PostRequestBuilder builder) {
            this.builder = builder;
        }

        public void getAsJSONObject(JSONObjectRequestListener listener) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                try {
                    StringBuilder form = new StringBuilder();
                    for (Map.Entry<String, String> e : builder.body.entrySet()) {
                        if (form.length() > 0) form.append('&');
                        form.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(builder.url).openConnection();
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.toString().getBytes("UTF-8"));
                    }
                    // An HTTP error status reaches onError only as an IOException cause whose
                    // message names the status.
                    if (connection.getResponseCode() >= 400) {
                        throw new IOException("HTTP " + connection.getResponseCode());
                    }
                    JSONObject response = new JSONObject(new String(connection.getInputStream().readAllBytes(), "UTF-8"));
                    main.post(() -> listener.onResponse(response));
                } catch (IOException | JSONException e) {
                    main.post(() -> listener.onError(new ANError(e)));
                }
            }).start();
        }
    }
}
