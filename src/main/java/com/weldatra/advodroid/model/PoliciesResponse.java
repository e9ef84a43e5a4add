/*
 * Maps a body that contains a brand_policies list. Each entry gives a terms string and a privacy
 * string, and each stays null when its key is absent.
 */
package com.weldatra.advodroid.model;

import java.util.List;

public class PoliciesResponse {

    private List<BrandPolicies> brand_policies;

    public List<BrandPolicies> getBrandPolicies() {
        return brand_policies;
    }

    public static class BrandPolicies {
        private String terms;
        private String privacy;

        public String getTerms() {
            return terms;
        }

        public String getPrivacy() {
            return privacy;
        }
    }
}
