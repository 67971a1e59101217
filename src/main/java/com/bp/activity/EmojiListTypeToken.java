/*
 * Captures List<EmojiType> as a runtime Type, so Gson can parse the emoji JSON into typed elements
 * instead of generic maps.
 */
package com.bp.activity;

import com.bp.model.EmojiType;

import java.util.List;

class EmojiListTypeToken extends com.google.gson.reflect.TypeToken<List<EmojiType>> {

	EmojiListTypeToken(EmojiResponseHandler host) {
		super();
		this.host = host;
	}

	final EmojiResponseHandler host;
}
