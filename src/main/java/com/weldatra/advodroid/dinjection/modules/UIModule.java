/*
 * Dagger module that exposes the shared EventQueue returned by EventQueue.getInstance as a
 * singleton binding.
 */
package com.weldatra.advodroid.dinjection.modules;

import com.weldatra.advodroid.util.EventQueue;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class UIModule {

    /**
     * There are no dependencies, so the constructor takes no arguments.
     */
    public UIModule() {
    }

    @Provides
    @Singleton
    EventQueue provideEventQueue() {
        return EventQueue.getInstance();
    }

}
