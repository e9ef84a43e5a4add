package com.weldatra.advodroid.model;

/**
 * Where a feed item's content comes from, as the server names it in source_type.
 */
public enum SourceType {
    LINK
}
