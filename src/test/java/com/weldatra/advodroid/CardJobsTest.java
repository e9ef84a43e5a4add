/*
 * Exercises the home feed's onboarding, question and guest cards by signing in through the UI,
 * waiting with Host until a card model of a given class is in the feed, then clicking or typing
 * into that card's views. Each test checks what the card shows and also what server().store()
 * recorded for membership "900" or item "101". Card views are looked up again after each round
 * trip, because the feed can rebind a card to a different view once its data changes.
 */
package com.weldatra.advodroid;

import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.weldatra.advodroid.activity.FeedWebViewActivity;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingCardDataModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingQuestionsCardDataModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.OnboardingVideoCardDataModel;
import com.weldatra.advodroid.activityfeed.cards.datamodels.QuestionTextAnswerCardModel;
import com.weldatra.advodroid.customviews.LikeButton;
import com.weldatra.advodroid.login.authentication.LoginActivity;
import com.weldatra.advodroid.login.programlist.ProgramListActivityV2;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CardJobsTest extends AppTestCase {
    /**
     * Strings are read from the app's resources, so the checks follow whatever text R.string holds
     * rather than a copy of it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * True when a model of exactly this class is in the home feed; subclasses do not count because
     * getClass() is compared with ==. The feed is fetched again on each call, so the check can run
     * inside waitFor lambdas while the list refills.
     */
    private boolean shows(Class<?> card) {
        for (Object c : cards(homeFeed())) {
            if (c.getClass() == card) {
                return true;
            }
        }
        return false;
    }

    /**
     * Depth-first walk that appends every visible view of the type to found and returns found;
     * hidden or gone views are skipped. The results are in layout order, so get(0) is the first
     * matching field in the card.
     */
    private static List<View> all(View view, Class<?> type, List<View> found) {
        if (type.isInstance(view) && view.getVisibility() == View.VISIBLE) {
            found.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /**
     * Turns a null from findText into a failure that names the missing text, so a bare call also
     * serves as an assertion.
     */
    private static View withText(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\"");
        }
        return view;
    }

    /**
     * Follows the guest path from launch: choose the "Acme Ambassadors" program, then "Look around
     * as a guest". It returns once MainActivity is up and waitForFeed has returned.
     */
    private MainActivity lookAroundAsGuest() {
        launchApp();
        waitForScreen(ProgramListActivityV2.class);
        waitForText("Acme Ambassadors");
        clickText("Acme Ambassadors");
        waitForText("Look around as a guest");
        clickText("Look around as a guest");
        MainActivity main = waitForScreen(MainActivity.class);
        waitForFeed();
        return main;
    }

    @Test
    public void welcomeVideoPlaysAndItsDismissalIsRemembered() {
        signInAsAda();
        host.waitFor("the welcome video", () -> shows(OnboardingVideoCardDataModel.class));
        RecyclerView feed = homeFeed();
        // The card opens its video through the image it shows, so the image has to be there.
        host.waitFor("the video's image", () -> find(cardView(homeFeed(), position(homeFeed(), OnboardingVideoCardDataModel.class)),
                android.widget.ImageView.class).getDrawable() != null);
        // The view is fetched only after its image has loaded, so the click goes to a card that
        // can open its video.
        View card = cardView(feed, position(feed, OnboardingVideoCardDataModel.class));
        card.performClick();
        FeedWebViewActivity page = waitForScreen(FeedWebViewActivity.class);
        // The page gets its content as HTML data rather than from a URL, so the check reads the
        // last loadDataWithBaseURL call.
        assertTrue(shadowOf((android.webkit.WebView) page.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("Welcome!"));
        page.finish();
        // Host removes the finished page here and resumes MainActivity.
        host.settle();

        // The card is looked up again because the feed may have bound it to a new view after
        // resuming.
        card = cardView(homeFeed(), position(homeFeed(), OnboardingVideoCardDataModel.class));
        withText(card, "Dismiss").performClick();
        host.settle();
        // The card leaves the feed at once, while the server update is awaited separately below.
        assertFalse(shows(OnboardingVideoCardDataModel.class));
        host.waitFor("the membership update", () -> server().store().membership("900").welcomeVideoWatched);
    }

    @Test
    public void onboardingAnswersAreCheckedThenSent() {
        signInAsAda();
        host.waitFor("the onboarding questions", () -> shows(OnboardingQuestionsCardDataModel.class));
        View card = cardView(homeFeed(), position(homeFeed(), OnboardingQuestionsCardDataModel.class));
        // A signed-in member does not see the guest-access text on this card.
        assertNull(findText(card, app.getString(R.string.guest_access)));
        List<View> answers = all(card, EditText.class, new ArrayList<View>());
        assertEquals(2, answers.size());
        // With both fields empty, Save shows the required message once for each field.
        withText(card, "Save").performClick();
        host.settle();
        assertEquals(2, all(card, TextView.class, new ArrayList<View>()).stream()
                .filter(v -> app.getString(R.string.required).contentEquals(((TextView) v).getText())).count());

        ((EditText) answers.get(0)).setText("Field marketing lead for the northern region");
        ((EditText) answers.get(1)).setText("Marketing");
        // Both answers are filled in, but the first is too long for the server, so the server's
        // message appears on the card and onboarding stays unfinished.
        withText(card, "Save").performClick();
        host.waitFor("the server's answer", () -> findText(cardView(homeFeed(),
                position(homeFeed(), OnboardingQuestionsCardDataModel.class)), "Please keep it under 40 characters") != null);
        assertFalse(server().store().membership("900").onboardingDone);

        // The card was redrawn with the error, so its view and fields are fetched again before the
        // first answer is shortened.
        card = cardView(homeFeed(), position(homeFeed(), OnboardingQuestionsCardDataModel.class));
        answers = all(card, EditText.class, new ArrayList<View>());
        ((EditText) answers.get(0)).setText("Field marketing");
        withText(card, "Save").performClick();
        host.waitFor("the answers on the server", () -> server().store().membership("900").onboardingDone);
        host.waitFor("the card to go", () -> !shows(OnboardingQuestionsCardDataModel.class));
    }

    @Test
    public void requiredQuestionNeedsAnAnswerThenLeavesTheFeed() {
        signInAsAda();
        host.waitFor("the question", () -> shows(QuestionTextAnswerCardModel.class));
        View card = cardView(homeFeed(), position(homeFeed(), QuestionTextAnswerCardModel.class));
        // An empty Save must show the required message; withText fails if it is missing.
        withText(card, "Save").performClick();
        host.settle();
        withText(card, app.getString(R.string.required));

        ((EditText) all(card, EditText.class, new ArrayList<View>()).get(0)).setText("More product news");
        withText(card, "Save").performClick();
        // The answer is stored under question id "150" for membership "900", and only then does
        // the card leave the feed.
        host.waitFor("the answer on the server", () -> server().store().membership("900").answered.contains("150"));
        host.waitFor("the card to go", () -> !shows(QuestionTextAnswerCardModel.class));
    }

    @Test
    public void guestSeesJoinNowAndCannotLike() {
        lookAroundAsGuest();
        // Guest mode is stored in StateManager as the status "guest".
        assertEquals("guest", StateManager.getProgramMembershipStatus(app));
        host.waitFor("the articles", () -> cards(homeFeed()).size() > 10);
        LikeButton like = find(itemCard(homeFeed(), "101"), LikeButton.class);
        like.performClick();
        host.settle();
        // The like shows at first and is then taken back, so a guest's tap leaves no like on the
        // server.
        assertTrue(like.isliked());
        host.waitFor("the like taken back", () -> !find(itemCard(homeFeed(), "101"), LikeButton.class).isliked());
        // Passes when item 101 has no entry in likes or an empty one.
        assertFalse(server().store().likes.containsKey("101") && !server().store().likes.get("101").isEmpty());

        View card = cardView(homeFeed(), position(homeFeed(), OnboardingCardDataModel.class));
        assertNotNull(findText(card, app.getString(R.string.guest_access)));
        // Join now leads to the login screen, where the sign-in button reads "Join".
        withText(card, "Join now").performClick();
        waitForScreen(LoginActivity.class);
        host.waitFor("the join form", () -> host.top().findViewById(R.id.email) != null);
        assertEquals("Join", ((TextView) view(R.id.sign_in)).getText().toString());
    }
}
