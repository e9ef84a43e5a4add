package com.weldatra.advodroid.job;

public class Priority {
    /**
     * Larger numbers mean higher priority; these are mutable statics, so any reassignment changes
     * every job built afterwards.
     */
    public static int LOW = 0;
    public static int MID = 500; // higher priority
    public static int HIGH = 1000; // higher priority
}
