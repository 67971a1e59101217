/*
 * Checks that GameActivity and AgreementActivity each load the URL they are given into their
 * WebView. The game test launches through GameActivity.start from a bare host activity, then
 * builds the screen from the intent the host's shadow recorded, so the extras checked are the ones
 * start writes. It then drives the WebChromeClient to see the loading view hide. The agreement
 * test also checks that an intent without a URL makes the screen finish straight away.
 */
package com.bp.launcher.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import bp.hd.flame.animal.live.wallpapers.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The game screen as the recent games open it, and the agreement screen with and without its URL.
 */
@RunWith(RobolectricTestRunner.class)
public class GameAgreementTest {

    @Test
    public void gameLoadsTheUrlAndHidesLoadingWhenThePageFinishes() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GameActivity.start(host, "http://127.0.0.1:18080/files/game.html");
        Intent intent = shadowOf(host).getNextStartedActivity();

        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).setup().get();
        WebView webView = game.findViewById(R.id.web_game);
        assertEquals("http://127.0.0.1:18080/files/game.html", shadowOf(webView).getLastLoadedUrl());
        View loading = game.findViewById(R.id.game_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());

        // Robolectric's WebView loads no page, so the test calls the client the activity installed
        // with progress 100 itself to reach the finished state.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void agreementShowsItsUrlAndFinishesWithoutOne() {
        Intent intent = new Intent().putExtra("agreement_url", "http://127.0.0.1:18080/files/game.html");
        AgreementActivity shown = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
        WebView webView = shown.findViewById(R.id.web_agreement);
        assertEquals("http://127.0.0.1:18080/files/game.html", shadowOf(webView).getLastLoadedUrl());

        AgreementActivity empty = Robolectric.buildActivity(AgreementActivity.class, new Intent()).setup().get();
        assertTrue(empty.isFinishing());
    }
}
