/*
 * Builds a JSON object with chained with* calls and serializes it as an object, a string or an
 * element of an array. Properties always go into mJsonObject; the key-taking constructor nests
 * that object under a single key in mJson, and every output method prefers mJson when it exists.
 * The opt* readers reparse the current string form with org.json on every call, so they always see
 * the latest properties. The array is created lazily, or supplied, and grows only through
 * toJsonArray.
 */
package com.galrenex.basic.common.entity;

import app.log.Logger2;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuecCommonModel {

    /**
     * Outer wrapper built only by the key constructor; stays null with the no-argument
     * constructor.
     */
    private JsonObject mJson;

    /**
     * Receives every property added by the with* methods, whether or not it is wrapped.
     */
    private JsonObject mJsonObject;

    /**
     * Lazily created by getJsonArray, or replaced by setJsonArray.
     */
    private JsonArray mJsonArray;

    public QuecCommonModel() {
        mJsonObject = new JsonObject();
    }

    /**
     * The wrapper holds the same object instance that later with* calls fill, so properties added
     * after construction still appear under the key.
     */
    public QuecCommonModel(String key) {
        mJson = new JsonObject();
        mJsonObject = new JsonObject();
        mJson.add(key, mJsonObject);
    }

    @NonNull
    public JsonArray getJsonArray() {
        if(null == mJsonArray) {
            mJsonArray = new JsonArray();
        }
        return mJsonArray;
    }

    /**
     * Reads top-level keys of toString(), so when wrapped, new
     * QuecCommonModel("d").withBoolean("a", true).optBoolean("a") parses {"d":{"a":true}} and
     * returns the default false.
     */
    public boolean optBoolean(String key) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(this.toString());
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        return jsonObject.optBoolean(key);
    }

    public double optDouble(String key) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(this.toString());
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        return jsonObject.optDouble(key);
    }

    public int optInt(String key) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(this.toString());
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        return jsonObject.optInt(key);
    }

    public JSONArray optJSONArray(String key) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(this.toString());
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        return jsonObject.optJSONArray(key);
    }

    /**
     * Returns the inner properties object when given the wrapper key.
     */
    public JSONObject optJSONObject(String key) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(this.toString());
        } catch (JSONException e) {
        }
        return jsonObject.optJSONObject(key);
    }

    public long optLong(String key) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(this.toString());
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        return jsonObject.optLong(key);
    }

    public String optString(String key) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(this.toString());
        } catch (JSONException e) {
            Logger2.error(e.getMessage());
        }
        return jsonObject.optString(key);
    }

    public void setJsonArray(JsonArray jsonArray) {
        this.mJsonArray = jsonArray;
    }

    @NonNull
    public JsonArray toJsonArray() {
        // Ensures mJsonArray exists before adding to it.
        getJsonArray();
        // Each call appends the current object again, so two calls leave two entries in the array.
        if(null != mJson) {
            mJsonArray .add(mJson);
        } else {
            mJsonArray .add(mJsonObject);
        }
        return mJsonArray;
    }

    /**
     * Returns an empty string until an array has been created or set.
     */
    @NonNull
    public String toJsonArrayString() {
        if(null == mJsonArray) {
            return "";
        }
        return mJsonArray.toString();
    }

    @NonNull
    public JsonObject toJsonObject() {
        if(null != mJson) {
            return mJson;
        }
        return mJsonObject;
    }

    @NonNull
    @Override
    public String toString() {
        if(null != mJson) {
            return mJson.toString();
        }
        return mJsonObject.toString();
    }

    /**
     * The first argument is the property name and the second its value; a repeated name replaces
     * the earlier value.
     */
    public QuecCommonModel withBoolean(String value, Boolean model) {
        mJsonObject.addProperty(value, model);
        return this;
    }

    public QuecCommonModel withCharacter(String value, Character model) {
        mJsonObject.addProperty(value, model);
        return this;
    }

    public QuecCommonModel withJsonElement(String value, JsonElement model) {
        mJsonObject.add(value, model);
        return this;
    }

    public QuecCommonModel withNumber(String value, Number model) {
        mJsonObject.addProperty(value, model);
        return this;
    }

    public QuecCommonModel withString(String value, String model) {
        mJsonObject.addProperty(value, model);
        return this;
    }
}
