/*
 * Lets JavaScript write to the native Logger2 log at debug, error, info, verbose and warn levels
 * through d, e, i, v and w, each taking a tag and a message, and start a log upload. Every call is
 * fire-and-forget, with no callback or promise returned to JavaScript.
 */
package com.galrenex.smart.rnplugin.quecrnlogmodule;

import app.log.Logger2;

import android.app.Activity;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;

import logupload.LogUploader;

@ReactModule( name = "QuecRNLogModule" )
public class QuecRNLogModule extends ReactContextBaseJavaModule
{
    
    public QuecRNLogModule( ReactApplicationContext reactContext )
    {
        super( reactContext );
    }
    
    @Override
    public String getName()
    {
        return "QuecRNLogModule";
    }
    
    @ReactMethod
    public void d( String tag, String msg )
    {
        Logger2.debug( tag, msg );
    }
    
    @ReactMethod
    public void e( String tag, String msg )
    {
        Logger2.error( tag, msg );
    }
    
    @ReactMethod
    public void i( String tag, String msg )
    {
        Logger2.info( tag, msg );
    }
    
    @ReactMethod
    public void upload( int logSaveDays, boolean isNeedNotification )
    {
        // Uploading needs the current activity; when there is none, nothing is uploaded and an
        // error is logged under this module's name through e.
        Activity activity = getCurrentActivity();
        if ( activity != null )
        {
            LogUploader.INSTANCE.uploadLog( activity, logSaveDays, isNeedNotification );
        }
        else
        {
            e( getName(), "upload::current activity is null!" );
        }
    }
    
    @ReactMethod
    public void v( String tag, String msg )
    {
        Logger2.verbose( tag, msg );
    }
    
    @ReactMethod
    public void w( String tag, String msg )
    {
        Logger2.warn( tag, msg );
    }
}
