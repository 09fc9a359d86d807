/*
 * Turns comment list and publish calls into a path plus an optional form, and pairs each with a
 * parser. request runs fetch and the parser on a new thread for every call. fetch performs the
 * HTTP exchange and returns the body text. The parser maps the resulting JSONObject to the
 * callback's type, and MAIN_HANDLER delivers the outcome.
 */
package com.pelvivel.lw.module.business;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.pelvivel.lw.constants.APIConfig;
import com.pelvivel.lw.constants.HeaderConstants;
import com.pelvivel.lw.module.smallvideo.model.SmallVideoCommentData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Requests to the API server at APIConfig.BASE_URL. Each runs on a background thread and hands its
 * result, or its failure, to the callback on the main thread.
 */
public class BusinessRequest {

    /**
     * Bound to the main looper when the class loads; every callback is posted through it.
     */
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public interface RequestCallback<T> {
        void onSuccess(T data);

        void onFailure(Exception e);
    }

    /**
     * Maps the reply object to T; a missing required key throws JSONException, which becomes
     * onFailure.
     */
    private interface Parser<T> {
        T parse(JSONObject json) throws JSONException;
    }

    /**
     * 视频评论列表
     */
    public static void requestVideoComment(String videoId, int pageSize, int pageIndex,
                                           RequestCallback<SmallVideoCommentData> callback) {
        // Uri.encode escapes the id so that characters such as & or spaces cannot break the query.
        // For example, id v1001 with size 30 and index 1 gives
        // comment/list?videoId=v1001&pageSize=30&pageIndex=1.
        String path = "comment/list?videoId=" + Uri.encode(videoId) + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex;
        // Passing a null form makes fetch send a GET.
        request(path, null, BusinessRequest::parseComments, callback);
    }

    /**
     * 发布评论
     */
    public static void publishComment(String videoId, String content, RequestCallback<JSONObject> callback) {
        // Both values are percent-encoded for the urlencoded body, so text containing & or = stays
        // in one field.
        String form = "videoId=" + Uri.encode(videoId) + "&content=" + Uri.encode(content);
        // The reply object is handed to the callback unchanged.
        request("comment/publish", form, json -> json, callback);
    }

    private static <T> void request(String path, String form, Parser<T> parser, RequestCallback<T> callback) {
        new Thread(() -> {
            try {
                // The body must be a single JSON object; any other text, such as an HTML page,
                // throws JSONException here and ends in onFailure.
                T result = parser.parse(new JSONObject(fetch(path, form)));
                // The posted lambda captures result, so onSuccess runs later on the main thread
                // and not on this worker.
                MAIN_HANDLER.post(() -> callback.onSuccess(result));
            } catch (IOException | JSONException e) {
                MAIN_HANDLER.post(() -> callback.onFailure(e));
            }
        }).start();
    }

    /**
     * A GET, or a POST of the form when there is one. An error status throws.
     */
    private static String fetch(String path, String form) throws IOException {
        // BASE_URL is read on every call, so reassigning it affects the next request. It must end
        // with a slash, because the path does not begin with one.
        HttpURLConnection connection = (HttpURLConnection) new URL(APIConfig.BASE_URL + path).openConnection();
        try {
            // Ten seconds for connecting and ten for each read; a timeout surfaces as an
            // IOException.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // The header value comes from HeaderConstants, and ConstantsTest shows that it differs
            // between environments.
            connection.setRequestProperty("platformId", HeaderConstants.getHeaderEnvGroupPlatform("platformId"));
            // Setting doOutput turns the request into a POST; the headers are set first because
            // getOutputStream opens the connection.
            if (form != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            // For an HTTP error status, getInputStream throws IOException, which is how a
            // non-success reply becomes a failure.
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // Copies the body in 4096-byte chunks until read returns -1 at the end of the
                // stream.
                for (int n; (n = in.read(buffer)) != -1; ) body.write(buffer, 0, n);
            }
            // The bytes are decoded as UTF-8 regardless of any charset the server declares.
            return body.toString("UTF-8");
        } finally {
            // Runs after success and after any exception, so the connection is released either
            // way.
            connection.disconnect();
        }
    }

    /**
     * Requires an int count and a data array, otherwise it throws JSONException; missing item
     * fields become empty strings through optString. For example, count 32 with 30 items in data
     * gives getCount 32 and a list of 30.
     */
    private static SmallVideoCommentData parseComments(JSONObject json) throws JSONException {
        SmallVideoCommentData page = new SmallVideoCommentData();
        page.setCount(json.getInt("count"));
        JSONArray items = json.getJSONArray("data");
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            SmallVideoCommentData.CommentData comment = new SmallVideoCommentData.CommentData();
            comment.nickname = item.optString("nickname");
            comment.avatar = item.optString("avatar");
            comment.content = item.optString("content");
            page.getData().add(comment);
        }
        return page;
    }
}
