/*
 * Dagger factory that yields the EventQueue by calling UIModule.provideEventQueue and rejects a
 * null result with a NullPointerException.
 */
package com.weldatra.advodroid.dinjection.modules;

import com.weldatra.advodroid.util.EventQueue;

import dagger.internal.Factory;

@SuppressWarnings("unchecked")
public final class UIModule_ProvideEventQueueFactory implements Factory<EventQueue> {
  
  private final UIModule module;

  public UIModule_ProvideEventQueueFactory(UIModule module) {  
    // Only active when Java assertions are enabled; otherwise a null module fails on the first
    // get.
    assert module != null;
    this.module = module;
  }

  @Override
  public EventQueue get() {  
    // The module returns EventQueue.getInstance, so whether repeated calls share one queue depends
    // on that method rather than on this factory.
    EventQueue provided = module.provideEventQueue();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<EventQueue> create(UIModule module) {
    return new UIModule_ProvideEventQueueFactory(module);
  }
}
