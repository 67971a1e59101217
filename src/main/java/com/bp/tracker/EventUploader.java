/*
 * Sends one EventRecord to the event endpoint as a JSON POST on a background thread.
 * doInBackground converts the record with toJson and passes it to postReport, which writes the
 * body, logs the response code and reads the response text with readStream. Exceptions and
 * out-of-memory errors are printed and swallowed, and the task's result is always null.
 */
package com.bp.tracker;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import com.bp.launcher.request.Urls;

import lombok.SneakyThrows;

import org.json.JSONObject;

public class EventUploader extends AsyncTask<Void, Void, Boolean> {
    private EventRecord event = null;

    public EventUploader(EventRecord event) {
        this.event = event;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        if (this.event != null) {
            try {
                postReport(event.toJson());
            } catch (OutOfMemoryError err) {
                err.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    public static void postReport(JSONObject jsonObject) {
        try {
            URL url = new URL(Urls.get(Urls.EVENT));
            //使用HttpURLConnection打开连接
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setDoInput(true);
            urlConnection.setRequestMethod("POST");
            //设置以下请求头参数
            int timeout = 5 * 1000;
            // Connecting and reading each give up after 5000 ms.
            urlConnection.setConnectTimeout(timeout);
            urlConnection.setReadTimeout(timeout);
            urlConnection.setRequestProperty("Content-Type", "application/json");
            // Below SDK level 15 the request asks the server to close the connection instead of
            // keeping it alive.
            if(android.os.Build.VERSION.SDK_INT < 15) {
                urlConnection.setRequestProperty("Connection", "Close");
            }
            urlConnection.setDoOutput(true);
            urlConnection.setUseCaches(false);

            //获取输出流
            OutputStream os = urlConnection.getOutputStream();
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            // A null object sends an empty body.
            writer.write(jsonObject == null ? "" : jsonObject.toString());

            writer.flush();
            // Closing the writer also closes the output stream, so the body is complete before
            // getResponseCode waits for the response.
            writer.close();

            Log.d("http", "http response_code = " + urlConnection.getResponseCode() + " --> url: " + url);

            // getInputStream throws for status codes of 400 and above, so for those the catch
            // below runs and no response body is logged.
            Log.i("http", "http result = " + readStream(urlConnection.getInputStream()));

        } catch (Exception e) {
            //异常这里记得打印下错误信息
            e.printStackTrace();
        }
    }

    /**
     * Joins all lines with the line breaks removed, and rethrows read errors unchecked. Decodes
     * with the platform default charset. The stream is closed when read.
     */
    @SneakyThrows
    public static String readStream(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            throw e;
        } finally {
            reader.close();
        }
        return sb.toString();
    }
}
