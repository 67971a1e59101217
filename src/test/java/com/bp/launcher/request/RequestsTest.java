/*
 * Sends each kind of request the app makes to the local server and decodes the reply with Gson
 * into the app's model types. Answer records the body, any failure and the thread of delivery, and
 * done() is polled through MainLooper.idleUntil. Answer.result() reads the JSON envelope of code,
 * msg and result, and asserts success before returning the result string. The weather test chains
 * two requests, with the located place fed into the weather request. The last test stops the
 * server first, so its request has to fail.
 */
package com.bp.launcher.request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.bp.MainLooper;
import com.bp.launcher.model.weather.LocationModel;
import com.bp.launcher.model.weather.Weather;
import com.bp.model.ClassifyModel;
import com.bp.model.ResMode;
import com.bp.model.ResponseModel;
import com.bp.net.RecommendRequest;
import com.bp.net.http.callback.HttpResponseHandler;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import appserver.AppServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;

/**
 * Each request family against the replacement server, and a request whose server is gone.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {

    /** Records what a request hands its handler, and on which thread. */
    static class Answer extends HttpResponseHandler {
        /**
         * Stays null until onSuccess runs, which is what done() tests for.
         */
        String body;
        boolean failed;
        boolean onUiThread;

        @Override
        public void onSuccess(String content) {
            body = content;
            // Records whether the body was delivered on the main thread, which the first test
            // asserts.
            onUiThread = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailure() {
            failed = true;
        }

        /**
         * Either outcome ends the wait. An answer that never arrives keeps idleUntil polling.
         */
        boolean done() {
            return body != null || failed;
        }

        /** The envelope's result, checked for success. */
        String result() throws Exception {
            // org.json's getInt and getString throw JSONException when a field is missing, so a
            // body without the full envelope fails here.
            JSONObject json = new JSONObject(body);
            ResponseModel response = new ResponseModel();
            response.code = json.getInt("code");
            response.msg = json.getString("msg");
            response.result = json.getString("result");
            assertTrue(response.success());
            return response.result;
        }
    }

    @Before
    public void startServer() throws Exception {
        AppServer.start(18080);
    }

    @After
    public void stopServer() {
        AppServer.stop();
    }

    @Test
    public void netRequestHandsOverTheMoreList() throws Exception {
        RecommendRequest request = new RecommendRequest();
        HashMap<String, String> params = new HashMap<>();
        // Asks for list type 3.
        params.put("type", "3");
        request.setParams(params);
        Answer answer = new Answer();
        // This request is sent with execute and setParams, while the other request kinds use
        // request and mergeParams.
        request.execute(answer);
        MainLooper.idleUntil(answer::done);

        assertTrue(answer.onUiThread);
        List<ClassifyModel> list = new Gson().fromJson(answer.result(), new TypeToken<List<ClassifyModel>>() {}.getType());
        // The server's type 3 list holds three entries, the first with pkgName
        // bp.hd.ocean.launcher.
        assertEquals(3, list.size());
        assertEquals("bp.hd.ocean.launcher", list.get(0).pkgName);
    }

    @Test
    public void paramRequestHandsOverTheListFilteredByItsParameters() throws Exception {
        ResourceListRequest request = new ResourceListRequest();
        HashMap<String, String> params = new HashMap<>();
        params.put("deviceId", "0");
        params.put("resourceType", "1");
        params.put("wallpaperType", "2");
        request.mergeParams(params);
        Answer answer = new Answer();
        request.request(answer);
        MainLooper.idleUntil(answer::done);

        List<ResMode> list = new Gson().fromJson(answer.result(), new TypeToken<List<ResMode>>() {}.getType());
        // The three parameters narrow the resource list to a single entry, "Ice Lion".
        assertEquals(1, list.size());
        assertEquals("Ice Lion", list.get(0).title);
    }

    @Test
    public void weatherIsAskedForTheLocatedCity() throws Exception {
        Answer location = new Answer();
        new LocalWeatherRequest().request(location);
        MainLooper.idleUntil(location::done);
        // The located place supplies the city and icon prefix that the weather request and its
        // check rely on.
        LocationModel place = new Gson().fromJson(location.result(), LocationModel.class);

        YahooWeatherRequest request = new YahooWeatherRequest();
        request.setLocation(place);
        Answer answer = new Answer();
        request.request(answer);
        MainLooper.idleUntil(answer::done);

        // The weather reply is decoded from the raw body, not through result(), which expects the
        // code/msg/result envelope.
        Weather weather = new Gson().fromJson(answer.body, Weather.class);
        assertEquals(place.city, weather.location.city);
        assertEquals("Sunny", weather.current_observation.condition.text);
        // getIconUrl builds the icon address from this prefix. The expected value is the local
        // server's weather/32.gif file.
        weather.forecasts.get(0).iconPrefix = place.iconUrlPrefix;
        assertEquals(Urls.get("files/weather/32.gif"), weather.forecasts.get(0).getIconUrl());
    }

    @Test
    public void requestWithoutServerCallsOnFailure() throws Exception {
        // Stopping the server before the request leaves nothing to answer it, so only the failure
        // path can end the wait.
        AppServer.stop();
        Answer answer = new Answer();
        new IconsRequest().request(answer);
        MainLooper.idleUntil(answer::done);

        assertTrue(answer.failed);
        // A failed request does not also hand a body to onSuccess.
        assertNull(answer.body);
    }
}
