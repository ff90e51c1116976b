package com.ibm.ega.capacitor;

import android.content.Intent;
import android.os.Bundle;

import com.getcapacitor.BridgeActivity;
import com.ibm.health.contract.HealthEngine;
import com.ibm.health.external.actions.notification.PushNotificationManager;

import java.util.Map;

public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
      // Plugins must be registered before super.onCreate, which sets up the Capacitor bridge.
      registerPlugin(EgaPlugin.class);
      super.onCreate(savedInstanceState);
    }

    /**
     * Also reached from onCreate (the bridge hands on the starting intent). A tapped notification opens this activity
     * with the message's data, which the engine turns into the screen it points at.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      Object data = intent == null ? null : intent.getSerializableExtra(PushNotificationManager.NOTIFICATION_DATA_EXTRA_KEY);
      if (data instanceof Map) {
        try {
          HealthEngine.Companion.getInstance().handleNotification((Map<String, String>) data);
        } catch (HealthEngine.HealthEngineNotInitializedException | InterruptedException e) {
          // Before the web page has started the container there is no screen to open.
          JavascriptBridge.INSTANCE.logError(new CapacitorEgaError.EgaErrorGeneral(String.valueOf(e.getMessage())));
        }
      }
    }
}
