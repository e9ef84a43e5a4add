/*
 * A program list response with its linked brands and content channels. ProgramListActivityV2
 * parses it from JSON and resolves each program's brand and channel ids against Linked.
 */
package com.weldatra.advodroid.model;

import java.util.ArrayList;
import java.util.List;

//List of programs, with the linked brands and content channels
public class ProgramResponse {
    private List<Program> programs;
    private Linked linked;

    public List<Program> getPrograms() {
        // Creates the list lazily, so the getter never returns null and a missing key yields an
        // empty, stored list.
        if (programs == null) {
            programs = new ArrayList<>();
        }
        return programs;
    }

    public Linked getLinked() {
        return linked;
    }

    /**
     * Both getters return whatever was parsed and may return null.
     */
    public static class Linked {
        private List<Brand> brands;
        private List<ContentChannel> content_channels;

        public List<Brand> getBrands() {
            return brands;
        }

        public List<ContentChannel> getContentChannels() {
            return content_channels;
        }
    }
}
