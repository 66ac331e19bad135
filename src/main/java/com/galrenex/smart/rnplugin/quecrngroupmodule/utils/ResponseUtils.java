/*
 * Turns SDK call outcomes into React Native promise results. resolveResult takes a typed
 * QuecResult, wraps its data in Content and serializes it with GsonUtil. resolveJson parses a raw
 * JSON response and treats code 200 as success. Both send failures through rejectWithError and
 * pass the success JSON to toWritableMap, which forwards only its "data" value to JavaScript. Each
 * returns true only when the promise was resolved, and any exception along the way rejects it with
 * code "-2".
 */
package com.galrenex.smart.rnplugin.quecrngroupmodule.utils;

import app.bridge.MapConverter;

import app.log.Logger2;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.WritableMap;
import com.galrenex.basic.common.entity.QuecBaseModel;
import com.galrenex.basic.common.entity.QuecResult;
import com.galrenex.basic.common.utils.GsonUtil;
import com.galrenex.sdk.mvvm.QuecBaseViewModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseUtils
{
    
    public static boolean resolveResult( Promise promise, QuecResult<?> result, QuecBaseViewModel viewModel )
    {
        boolean success = false;
        try
        {
            if ( result.isSuccess() )
            {
                // Wrapping in Content gives the serialized JSON a top-level "data" key, the one
                // field toWritableMap reads; if that key is missing, get throws and the catch
                // below rejects with "-2".
                JSONObject content = new JSONObject( GsonUtil.INSTANCE.toJson2( new Content( result.getData() ) ) );
                promise.resolve( toWritableMap( content ) );
                success = true;
            }
            else
            {
                rejectWithError( promise, result.getCode(), result.getMsg(), viewModel );
            }
        }
        catch ( Exception e )
        {
            Logger2.logThrowable( "ResponseUtils", e );
            // -2 + "" is the string "-2", the code used when parsing, conversion or a null
            // argument throws, as opposed to a result's own error code.
            promise.reject( -2 + "", e );
        }
        return success;
    }
    
    public static boolean resolveJson( Promise promise, String json, QuecBaseViewModel viewModel )
    {
        boolean success = false;
        try
        {
            JSONObject jsonObject = new JSONObject( json );
            // getInt throws if "code" is absent or not numeric, and on a non-200 code getString
            // throws if "msg" is absent; both land in the catch and reject with "-2".
            int code = jsonObject.getInt( "code" );
            if ( code == 200 )
            {
                promise.resolve( toWritableMap( jsonObject ) );
                success = true;
            }
            else
            {
                rejectWithError( promise, code, jsonObject.getString( "msg" ), viewModel );
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            promise.reject( -2 + "", e );
        }
        return success;
    }
    
    public static void rejectWithError( Promise promise, int errCode, String errMsg, QuecBaseViewModel viewModel )
    {
        // formatError runs before reject, so if it throws, the calling method's catch rejects with
        // "-2" instead of errCode.
        promise.reject( String.valueOf( errCode ), viewModel.formatError( errCode, errMsg ) );
    }
    
    /**
     * 将jsonObject中的data字段放入WritableMap的data字段
     *
     * @param jsonObject 传输对象
     * @return 包含data字段的WritableMap
     * @throws JSONException
     */
    public static WritableMap toWritableMap( JSONObject jsonObject ) throws JSONException
    {
        WritableMap writableMap = Arguments.createMap();
        // get throws JSONException when "data" is absent. Long and Float go through putDouble, so
        // a Long 3000000000 reaches JavaScript as the number 3000000000. Any other type, such as
        // JSONObject.NULL, is sent as its toString text, so a JSON null arrives as the string
        // "null".
        Object data = jsonObject.get( "data" );
        if ( data instanceof JSONObject )
        {
            writableMap.putMap( "data", MapConverter.toWritableMap( (JSONObject) data ) );
        }
        else if ( data instanceof JSONArray )
        {
            writableMap.putArray( "data", MapConverter.toWritableArray( (JSONArray) data ) );
        }
        else if ( data instanceof Boolean )
        {
            writableMap.putBoolean( "data", (Boolean) data );
        }
        else if ( data instanceof Integer )
        {
            writableMap.putInt( "data", (Integer) data );
        }
        else if ( data instanceof Long )
        {
            writableMap.putDouble( "data", ( (Long) data ).doubleValue() );
        }
        else if ( data instanceof Float )
        {
            writableMap.putDouble( "data", ( (Float) data ).doubleValue() );
        }
        else if ( data instanceof Double )
        {
            writableMap.putDouble( "data", (Double) data );
        }
        else if ( data instanceof String )
        {
            writableMap.putString( "data", (String) data );
        }
        else
        {
            writableMap.putString( "data", data.toString() );
        }
        return writableMap;
    }

    /**
     * Single-field model whose Gson form is an object with one "data" member; resolveResult builds
     * it with the one-argument constructor.
     */
    public static class Content implements QuecBaseModel{
        public Content() {
                super();
            }

        private Object data;

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public Content(Object data) {
            this.data = data;
        }
    }
}
