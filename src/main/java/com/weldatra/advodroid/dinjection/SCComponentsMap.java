/*
 * Declares the singleton-scoped injection component over NetworkModule, ApiModule and UIModule,
 * with Initializer as the place that builds it with all three modules supplied.
 */
package com.weldatra.advodroid.dinjection;

import com.weldatra.advodroid.SCGraph;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.api.base.ServiceInfo;
import com.weldatra.advodroid.dinjection.modules.ApiModule;
import com.weldatra.advodroid.dinjection.modules.NetworkModule;
import com.weldatra.advodroid.dinjection.modules.UIModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {NetworkModule.class, ApiModule.class, UIModule.class})
public interface SCComponentsMap extends SCGraph {
  final class Initializer {
    private Initializer() {}

    /**
     * Supplies every module explicitly, so build's missing-module checks always pass; app feeds
     * both ApiModule and NetworkModule, serviceInfo only the latter.
     */
    public static SCGraph init(WeldaTraApplication app , ServiceInfo serviceInfo) {
      return DaggerSCComponentsMap.builder()
              .apiModule(new ApiModule(app))
              .uIModule(new UIModule())
              .networkModule(new NetworkModule(app, serviceInfo))
              .build();
    }
  }
}
