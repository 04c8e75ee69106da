/*
 * Two static lookups of the application. getApp returns CoreApplication.INSTANCE, or null when it
 * is unset. getAppContext goes through ApplicationHolder's context to its application context.
 */
package com.samsung.chatbot;

import android.app.Application;
import android.content.Context;

import com.samsung.sdkcontentservices.CoreApplication;
import com.sec.android.milksdk.core.platform.ApplicationHolder;

public class AppContextUtil {

    public static Application getApp()
    {
        Application app = null;
        if(CoreApplication.INSTANCE!=null)
        {
            app = CoreApplication.INSTANCE;
        }
        return app;
    }

    public static Context getAppContext() {
        return ApplicationHolder.getInstance().getContext().getApplicationContext();
    }
}
