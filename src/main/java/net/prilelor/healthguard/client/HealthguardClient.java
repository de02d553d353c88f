/*
 * Client entry point whose only job is to call HealthGuardConfig.load during client
 * initialization.
 */
package net.prilelor.healthguard.client;

import net.fabricmc.api.ClientModInitializer;
import net.prilelor.healthguard.config.HealthGuardConfig;

public class HealthguardClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        HealthGuardConfig.load();
    }
}
