package com.ibm.ega.capacitor;

import android.os.Bundle;

import com.getcapacitor.BridgeActivity;

public class MainActivity extends BridgeActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
      // Plugins must be registered before super.onCreate, which sets up the Capacitor bridge.
      registerPlugin(EgaPlugin.class);
      super.onCreate(savedInstanceState);
    }
}
