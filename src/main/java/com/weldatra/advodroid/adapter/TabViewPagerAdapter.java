/*
 * Supplies a ViewPager with three fixed pages (feed, explore and highlights at positions 0, 1 and
 * 2), titled from a caller-supplied list. getItem creates each page fragment lazily and caches it
 * in a field, so the pager and the public getters share one instance per position. Before creating
 * a fragment, getItem first asks the FragmentManager for one already held under the pager's
 * switcher tag. getCount follows the title list, and positions past 2 get null from getItem, so
 * the list should hold exactly three titles.
 */
package com.weldatra.advodroid.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.weldatra.advodroid.activityfeed.fragments.FeedFragment;
import com.weldatra.advodroid.activityfeed.fragments.HighlightFragment;
import com.weldatra.advodroid.explore.fragments.ExploreFragment;

import java.util.List;

public class TabViewPagerAdapter extends FragmentPagerAdapter {

    /**
     * Backs both getPageTitle and getCount; replacing it through setPageTitles notifies the pager
     * so that it re-reads both.
     */
    private List<String> pageTitles;
    private final FragmentManager fm;
    private final ViewPager pager;
    /**
     * Cached page fragments, filled by the first getItem call for their position and kept from
     * then on.
     */
    private FeedFragment feedFragment;
    private ExploreFragment exploreFragment;
    private HighlightFragment highlightsFragment;

    public TabViewPagerAdapter(FragmentManager fm, List<String> pageTitles, ViewPager pager) {
        super(fm);
        this.pageTitles = pageTitles;
        this.fm = fm;
        this.pager = pager;
    }

    public void setPageTitles(List<String> pageTitles) {
        this.pageTitles = pageTitles;
        notifyDataSetChanged();
    }

    public List<String> getPageTitles() {
        return pageTitles;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pageTitles.get(position);
    }

    public ExploreFragment getExploreFragment() {
        // getItem fills the cache as a side effect, so later calls return the field directly.
        return exploreFragment == null ? (ExploreFragment) getItem(1) : exploreFragment;
    }

    public HighlightFragment getHighlightsFragment() {
        return highlightsFragment == null ? (HighlightFragment) getItem(2) : highlightsFragment;
    }

    public FeedFragment getFeedFragment() {
        return feedFragment == null ? (FeedFragment) getItem(0) : feedFragment;
    }

    @Override
    public Fragment getItem(int i) {
        // Stays null for any position other than 0, 1 or 2, and that null is what the default
        // branch returns.
        Fragment fragment = null;
        Bundle fragmentArgs;
        switch (i) {
            case 0:
                if (feedFragment == null) {
                    // Looks for a fragment the manager already restored under the tag the pager
                    // gave it, so a recreated activity reuses that instance instead of adding a
                    // second one.
                    feedFragment = (FeedFragment) fm.findFragmentByTag(getFragmentTag(pager.getId(), i));
                    if (feedFragment == null) {
                        fragmentArgs = new Bundle();
                        feedFragment = new FeedFragment();

                        fragmentArgs.putBoolean("show_featured", true);
                        fragmentArgs.putBoolean("show_attribution_default", false);
                        // Unlike highlights, the feed shows featured content without attribution
                        // by default, and it also receives its tab title from position 0 of the
                        // title list.
                        fragmentArgs.putString("tab_title", pageTitles.get(i));
                        feedFragment.setArguments(fragmentArgs);
                    }
                }

                fragment = feedFragment;
                break;
            case 1:
                if (exploreFragment == null) {
                    exploreFragment = (ExploreFragment) fm.findFragmentByTag(getFragmentTag(pager.getId(), i));
                    if (exploreFragment == null) {
                        exploreFragment = new ExploreFragment();
                    }
                }

                fragment = exploreFragment;
                break;
            case 2:
                if (highlightsFragment == null) {
                    highlightsFragment = (HighlightFragment) fm.findFragmentByTag(getFragmentTag(pager.getId(), i));
                    if (highlightsFragment == null) {
                        highlightsFragment = new HighlightFragment();
                        fragmentArgs = new Bundle();
                        fragmentArgs.putBoolean("show_featured", true);
                        fragmentArgs.putBoolean("show_attribution_default", true);
                        highlightsFragment.setArguments(fragmentArgs);
                    }
                }

                fragment = highlightsFragment;
                break;
            default:
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return pageTitles.size();
    }

    /**
     * Rebuilds the "android:switcher:<pagerId>:<position>" tag that FragmentPagerAdapter gives the
     * fragments it adds; for example, pager id 7 and position 2 give "android:switcher:7:2".
     */
    private String getFragmentTag(int viewPagerId, int fragmentPosition)
    {
        return "android:switcher:" + viewPagerId + ":" + fragmentPosition;
    }
}
