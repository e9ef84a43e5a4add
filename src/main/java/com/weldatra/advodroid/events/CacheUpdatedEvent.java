/*
 * Event that records which Cache.CacheManagers type was updated; the getter returns the value
 * given to the constructor unchanged.
 */
package com.weldatra.advodroid.events;

import com.weldatra.advodroid.cache.Cache;

public class CacheUpdatedEvent {

    private Cache.CacheManagers mManagerType;

    public CacheUpdatedEvent(Cache.CacheManagers managerType){
        mManagerType = managerType;

    }

    public Cache.CacheManagers getmManagerType(){
        return  mManagerType;
    }
}
