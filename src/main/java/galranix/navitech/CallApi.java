/*
 * Posts the given package name as the multipart form field packageName to a URL with OkHttp and
 * returns the response body as text, or null when the request throws an IOException.
 */
package galranix.navitech;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class CallApi {
    public static String callAPI(Context context, String url,String packageName) {
        String responseStr = null;
        try {
            MultipartBody formBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("packageName", packageName)
                    .build();
            Request request = new Request.Builder().url(url).post(formBody).build();
            // execute() blocks until the whole response arrives, so callers run this from
            // AsyncTask.doInBackground; a new client is built for every call.
            responseStr = new OkHttpClient().newCall(request).execute().body().string();
            Log.i("responseStr", "responseStr:" + responseStr);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return responseStr;
    }
}
