/*
 * Broadcast receiver whose onReceive reads nothing from the intent and takes no action.
 */
package com.dalnovex.www.common.bordercast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MessageBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {


    }
}
