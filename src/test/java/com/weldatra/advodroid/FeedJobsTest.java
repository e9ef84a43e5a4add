/*
 * Drives the main screen's lists after signInAsAda: the home feed, the highlights tab, the explore
 * channels and a single channel's feed. Each test uses Host to let the app run until a condition
 * holds, then checks both what the lists show and what server().store() records for membership
 * "900" and user "500". Some tests change the store's items before signing in, or between two
 * fetches, so the app's next request sees the change. Screens opened from a card are finished and
 * settled, so Host removes them and resumes the main screen before the next step.
 */
package com.weldatra.advodroid;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.ArticleCardPortraitModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.LoadingSpinnerModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingQuestionsCardDataModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingVideoCardDataModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.QuestionDropDownCardModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.QuestionTextAnswerCardModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.VideoCardModel;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedJobsTest extends AppTestCase {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeFeedShowsEveryKindOfCard() {
        signInAsAda();
        // One class for each kind of card the home feed can show; the test waits until every one
        // of them has appeared.
        final Set<Class<?>> kinds = new HashSet<>(Arrays.<Class<?>>asList(OnboardingVideoCardDataModel.class,
                OnboardingQuestionsCardDataModel.class, QuestionTextAnswerCardModel.class, QuestionDropDownCardModel.class,
                ArticleCardModel.class, ArticleCardPortraitModel.class, VideoCardModel.class));
        // The set is rebuilt on each turn because the feed fills in over several fetches.
        host.waitFor("every kind of card", () -> {
            Set<Class<?>> shown = new HashSet<>();
            for (Object card : cards(homeFeed())) {
                shown.add(card.getClass());
            }
            return shown.containsAll(kinds);
        });
        RecyclerView feed = homeFeed();
        // Every position is bound once, so a card whose binding throws fails the test here.
        for (int i = 0; i < feed.getAdapter().getItemCount(); i++) {
            cardView(feed, i);
        }
        // Each item says how long ago it was published.
        for (Object card : cards(feed)) {
            // The cast relies on the portrait model being an ArticleCardModel.
            if (card.getClass() == ArticleCardModel.class || card.getClass() == ArticleCardPortraitModel.class) {
                assertTrue(((ArticleCardModel) card).getPublishedAtText().length() > 0);
            }
        }
        // A chosen answer shows again when its card is bound to a new view, as the list does when
        // it has no view of that kind to reuse.
        int question = position(feed, QuestionDropDownCardModel.class);
        // Choose the third option so there is a selection that is not the default.
        find(cardView(feed, question), android.widget.Spinner.class).setSelection(2);
        host.settle();
        // A fresh holder is created and bound outside the list's own reuse, so the selection can
        // only come from the card's model.
        RecyclerView.ViewHolder holder = feed.getAdapter().createViewHolder(feed, feed.getAdapter().getItemViewType(question));
        feed.getAdapter().bindViewHolder(holder, question);
        host.settle();
        assertEquals(2, find(holder.itemView, android.widget.Spinner.class).getSelectedItemPosition());
    }

    @Test
    public void scrollingToTheEndLoadsOlderItems() {
        signInAsAda();
        // At least 20 cards count as a full first page.
        host.waitFor("a full first page", () -> cards(homeFeed()).size() >= 20);
        final int firstPage = cards(homeFeed()).size();
        RecyclerView feed = homeFeed();
        cardView(feed, firstPage - 4);
        // A scroll far past the content reaches the end of the list, which asks for the next page.
        feed.scrollBy(0, 100000);
        // A spinner model is appended straight away while the older page loads.
        assertTrue(cards(feed).get(cards(feed).size() - 1) instanceof LoadingSpinnerModel);
        // Done when the list has grown and the spinner is no longer last.
        host.waitFor("the older items", () -> cards(homeFeed()).size() > firstPage
                && !(cards(homeFeed()).get(cards(homeFeed()).size() - 1) instanceof LoadingSpinnerModel));
        List<Object> all = cards(homeFeed());
        assertEquals("Mentorship program", ((ArticleCardModel) all.get(all.size() - 1)).getFeedItem().getTitle());
    }

    /**
     * Native graphics at a fixed screen size give real widths and text measurements for
     * assertFits.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void tabsShowHighlightsWithTheBadgeUntilOpenedAndReselectingScrollsToTheTop() {
        signInAsAda();
        android.support.design.widget.TabLayout tabLayout = view(R.id.tabs);
        // Three tabs in this order: my feed, explore, highlights.
        assertEquals(3, tabLayout.getTabCount());
        assertEquals(app.getString(R.string.my_feed), tabLayout.getTabAt(0).getText().toString());
        assertEquals(app.getString(R.string.explore), tabLayout.getTabAt(1).getText().toString());
        assertEquals(app.getString(R.string.highlights), tabLayout.getTabAt(2).getText().toString());
        android.widget.TextView badge = view(R.id.badge);
        // The badge shows the unviewed highlight count from the server, 2 here.
        host.waitFor("the badge", () -> badge.getVisibility() == android.view.View.VISIBLE && badge.getText().toString().equals("2"));
        assertFits(badge);
        // Setting the count in StateManager must update the badge to two digits that still fit.
        StateManager.setUnviewedHighlightCount(app, 42);
        host.waitFor("two digits", () -> badge.getText().toString().equals("42"));
        assertFits(badge);
        assertEquals(android.view.View.VISIBLE, view(R.id.fab_create_content).getVisibility());
        host.waitFor("a full first page", () -> cards(homeFeed()).size() >= 20);
        // Tab 0 is already the current tab, so selecting it again counts as a reselect, which must
        // scroll the feed back to position 0.
        homeFeed().scrollToPosition(18);
        host.settle();
        tabLayout.getTabAt(0).select();
        host.waitFor("the feed's top", () -> ((android.support.v7.widget.LinearLayoutManager) homeFeed().getLayoutManager())
                .findFirstVisibleItemPosition() == 0);

        // Opening highlights hides the badge and resets the server's counter to 0.
        tabLayout.getTabAt(2).select();
        host.waitFor("the badge to go", () -> badge.getVisibility() == android.view.View.GONE);
        assertEquals(0, server().store().membership("900").counter);
        host.waitFor("the highlights", () -> {
            RecyclerView highlights = listIn(tabs().getHighlightsFragment(), R.id.feed);
            return highlights.getAdapter() != null && cards(highlights).size() == 7;
        });
    }

    /**
     * The text fits when the width left inside the paddings is at least the measured text width;
     * for example, a 40 px badge with 8 px padding on each side has 24 px for "42".
     */
    private void assertFits(android.widget.TextView text) {
        assertTrue(text.getText() + " is cut off", text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight()
                >= text.getPaint().measureText(text.getText().toString()));
    }

    private RecyclerView exploreList() {
        return listIn(tabs().getExploreFragment(), R.id.explore_feed);
    }

    /**
     * Finds the explore model whose channel has this name and fails if there is none.
     */
    private com.weldatra.advodroid.explore.cards.datamodels.ExploreChannelCardModel channelModel(String name) {
        for (Object card : cards(exploreList())) {
            if (card instanceof com.weldatra.advodroid.explore.cards.datamodels.ExploreChannelCardModel
                    && name.equals(((com.weldatra.advodroid.explore.cards.datamodels.ExploreChannelCardModel) card).getContentChannel().getName())) {
                return (com.weldatra.advodroid.explore.cards.datamodels.ExploreChannelCardModel) card;
            }
        }
        throw new AssertionError("no channel " + name);
    }

    /**
     * The Explore card of the channel, as shown.
     */
    private android.view.View channelCard(String name) {
        // The model's index in the explore list is its adapter position, and cardView returns the
        // view bound there.
        return cardView(exploreList(), cards(exploreList()).indexOf(channelModel(name)));
    }

    private static android.widget.Button button(android.view.View card) {
        return find(card, android.widget.Button.class);
    }

    @Test
    public void pullToRefreshBringsTheNewestItems() {
        signInAsAda();
        host.waitFor("the first page", () -> cards(homeFeed()).size() >= 20);
        // A copy of item 101 gets its own id, title and publication time.
        com.google.gson.JsonObject fresh = server().store().item("101").deepCopy();
        fresh.addProperty("id", "199");
        fresh.addProperty("title", "Fresh from the newsroom");
        fresh.addProperty("published_at", "2026-12-17T09:00:00Z");
        // The copy is added after the first page has loaded, so only a refresh can bring it in.
        server().store().items.add(fresh);

        android.support.v4.widget.SwipeRefreshLayout swipe = listIn(tabs().getFeedFragment(), R.id.swipe_container);
        pullToRefresh(swipe);
        // Done when the refresh has ended and item 199 is in the feed.
        host.waitFor("the new item on top", () -> !swipe.isRefreshing() && cards(homeFeed()).stream().anyMatch(card ->
                card instanceof ArticleCardModel && ((ArticleCardModel) card).getFeedItem().getId().equals("199")));
    }

    @Test
    public void exploreFollowsAndUnfollowsChannels() {
        signInAsAda();
        ((android.support.design.widget.TabLayout) view(R.id.tabs)).getTabAt(1).select();
        host.waitFor("the channels", () -> exploreList().getAdapter().getItemCount() == 3);
        // At the start, Events is not followed and Products is.
        assertEquals("Follow", button(channelCard("Events")).getText().toString());
        assertEquals("Following", button(channelCard("Products")).getText().toString());

        button(channelCard("Events")).performClick();
        // In the store, Events is channel "3" and Products is channel "2".
        host.waitFor("the follow on the server", () -> server().store().membership("900").followed.contains("3"));
        button(channelCard("Products")).performClick();
        host.waitFor("the unfollow on the server", () -> !server().store().membership("900").followed.contains("2"));
        host.waitFor("the buttons", () -> button(channelCard("Events")).getText().toString().equals("Following")
                && button(channelCard("Products")).getText().toString().equals("Follow"));

    }

    /**
     * Reads the first child of the like counter, or "" when that text is hidden, which is how zero
     * likes shows.
     */
    private static String likeText(android.view.View card) {
        android.widget.TextView count = (android.widget.TextView) ((android.view.ViewGroup) card.findViewById(R.id.like_counter)).getChildAt(0);
        return count.getVisibility() == android.view.View.VISIBLE ? count.getText().toString() : "";
    }

    @Test
    public void likeAndUnlikeGoToTheServerAtOnce() {
        signInAsAda();
        host.waitFor("item 101", () -> cards(homeFeed()).size() >= 20);
        find(itemCard(homeFeed(), "101"), com.weldatra.advodroid.customviews.LikeButton.class).performClick();
        host.settle();
        // The count changes on the tap, before the server has answered.
        assertEquals("1 like", likeText(itemCard(homeFeed(), "101")));
        // The like is stored under user "500".
        host.waitFor("the like on the server", () -> server().store().likes.get("101").contains("500"));

        find(itemCard(homeFeed(), "101"), com.weldatra.advodroid.customviews.LikeButton.class).performClick();
        host.settle();
        assertEquals("", likeText(itemCard(homeFeed(), "101")));
        host.waitFor("the unlike on the server", () -> server().store().likes.get("101").isEmpty());
    }

    @Test
    public void openingAnItemShowsItAndMarksItViewed() {
        signInAsAda();
        host.waitFor("item 101", () -> cards(homeFeed()).size() >= 20);
        itemCard(homeFeed(), "101").performClick();
        com.weldatra.advodroid.activity.FeedWebViewActivity page = waitForScreen(com.weldatra.advodroid.activity.FeedWebViewActivity.class);
        // Item 101 opens its page URL inside the app's web view.
        assertEquals("http://127.0.0.1:8720/pages/article-101",
                org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // The view is stored as user and item joined by "|".
        host.waitFor("the view on the server", () -> server().store().views.contains("500|101"));
        page.finish();
        // MainActivity must be on top again and the 101 model marked as viewed.
        host.waitFor("the card shown as viewed", () -> host.top() instanceof com.weldatra.advodroid.activity.MainActivity
                && ((ArticleCardModel) cards(homeFeed()).get(((com.weldatra.advodroid.activityfeed.ActivityFeedAdapter) homeFeed().getAdapter())
                .getFeedItemPositionFromId("101"))).getIsViewed());

        pause();
        itemCard(homeFeed(), "104").performClick();
        page = waitForScreen(com.weldatra.advodroid.activity.FeedWebViewActivity.class);
        // Item 104 loads a content URL that carries the program id.
        assertEquals("http://127.0.0.1:8720/content/104?program=100",
                org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        page.finish();
        host.settle();

        // With an app that handles VIEW intents and offers the custom-tabs service installed, item
        // 102 leaves the app; Host records that intent in otherApps instead of running it.
        install("com.android.chrome", "Chrome", android.content.Intent.ACTION_VIEW, "android.support.customtabs.action.CustomTabsService");
        pause();
        itemCard(homeFeed(), "102").performClick();
        host.settle();
        android.content.Intent tab = host.otherApps.get(host.otherApps.size() - 1);
        assertEquals("com.android.chrome", tab.getPackage());
        assertEquals("http://127.0.0.1:8720/pages/article-102", tab.getDataString());
    }

    /**
     * Selects the explore tab, opens the named channel, waits for its screen and title, and
     * returns that screen's feed list.
     */
    private RecyclerView openChannel(String name) {
        ((android.support.design.widget.TabLayout) view(R.id.tabs)).getTabAt(1).select();
        host.waitFor("the channels", () -> exploreList().getAdapter().getItemCount() == 3);
        channelCard(name).performClick();
        waitForScreen(com.weldatra.advodroid.activity.ChannelFeedActivity.class);
        waitForText(name);
        return view(R.id.feed);
    }

    @Test
    public void videosPlayInTheirOwnPlayers() {
        signInAsAda();
        host.waitFor("the video", () -> cards(homeFeed()).size() >= 20);
        itemCard(homeFeed(), "140").performClick();
        com.weldatra.advodroid.activity.FeedWebViewActivity page = waitForScreen(com.weldatra.advodroid.activity.FeedWebViewActivity.class);
        // With no player app installed, the video plays embedded in the page's HTML.
        assertTrue(org.robolectric.Shadows.shadowOf((android.webkit.WebView) page.findViewById(R.id.webview))
                .getLastLoadDataWithBaseURL().data.contains("youtube.com/embed/dQw4w9WgXcQ"));
        page.finish();
        host.settle();

        // Once a player app is installed, the same item opens the full-screen player activity
        // instead.
        install("com.google.android.youtube", "YouTube", null, null);
        pause();
        itemCard(homeFeed(), "140").performClick();
        waitForScreen(com.weldatra.advodroid.videoplayer.youtubeintegration.YouTubeFullScreenActivity.class);
        waitForText("YouTube video dQw4w9WgXcQ");
        host.top().finish();
        host.settle();

        pause();
        RecyclerView products = openChannel("Products");
        waitForFeed();
        itemCard(products, "141").performClick();
        com.weldatra.advodroid.videoplayer.exoplayer.VideoPlayerActivity player =
                waitForScreen(com.weldatra.advodroid.videoplayer.exoplayer.VideoPlayerActivity.class);
        // Item 141 in the Products channel plays in the app's own player, which gets a video URL
        // with the program id.
        assertEquals("http://127.0.0.1:8720/videos/widget.mp4?program=100", player.getIntent().getDataString());
        com.google.android.exoplayer2.Player exo = ((com.google.android.exoplayer2.ui.PlayerView) player.findViewById(R.id.player_view)).getPlayer();
        // Playback must reach the ready state and play; its position must then move past the value
        // saved here.
        host.waitFor("the video to play", () -> exo.getPlaybackState() == com.google.android.exoplayer2.Player.STATE_READY && exo.isPlaying());
        final long position = exo.getCurrentPosition();
        host.waitFor("the video to move on", () -> exo.getCurrentPosition() > position);
        // The player controls stay hidden while the video plays.
        assertEquals(android.view.View.GONE, player.findViewById(R.id.controls_root).getVisibility());
    }

    @Test
    public void channelFeedShowsOneChannelAndAnEmptyChannelSaysSo() {
        // Items whose only channel is "3" are removed before sign-in, so Events has no items.
        java.util.Iterator<com.google.gson.JsonObject> items = server().store().items.iterator();
        while (items.hasNext()) {
            if (items.next().getAsJsonArray("channels").toString().equals("[\"3\"]")) {
                items.remove();
            }
        }
        signInAsAda();
        RecyclerView products = openChannel("Products");
        // Products then shows four items, each carrying channel "2".
        host.waitFor("the channel's items", () -> cards(products).size() == 4);
        for (Object card : cards(products)) {
            assertTrue(((ArticleCardModel) card).getFeedItem().getContentChannelIds().contains("2"));
        }
        host.top().finish();
        host.settle();

        openChannel("Events");
        // The empty channel shows its empty view, and its explore button goes back to
        // MainActivity.
        android.view.View empty = view(R.id.feed_empty_view);
        host.waitFor("the empty view", () -> empty.getVisibility() == android.view.View.VISIBLE);
        view(R.id.feed_explore_channels_btn).performClick();
        host.settle();
        assertTrue(host.top() instanceof com.weldatra.advodroid.activity.MainActivity);
    }
}
