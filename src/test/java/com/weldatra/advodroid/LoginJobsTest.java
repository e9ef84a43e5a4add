/*
 * Drives the app's sign-in, join, password-reset, program-choice and link-handling flows end to
 * end against the stub server, then checks the screens, the state StateManager stores and the
 * server's store. The tests use helpers inherited from AppTestCase (launchApp, signInAsAda,
 * openLink, waitForScreen), act on views by id or by visible text, and wait on host conditions
 * instead of fixed delays. openSignInForm and errorText are shared by several tests: the first
 * walks from the program list to the form, and the second reads the form's error label. Tests that
 * change the server's seed or stop the server do so before launchApp, so the app sees the changed
 * server from its first request.
 */
package com.weldatra.advodroid;

import android.app.Application;
import android.support.design.widget.Snackbar;
import android.widget.TextView;

import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.activity.ProgramActivity;
import com.weldatra.advodroid.activity.WebViewActivity;
import com.weldatra.advodroid.activity.WelcomeActivity;
import com.weldatra.advodroid.deeplinking.DeepLinkingActivity;
import com.weldatra.advodroid.login.authentication.LoginActivity;
import com.weldatra.advodroid.login.programlist.ProgramListActivityV2;
import com.weldatra.advodroid.stubserver.Store;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginJobsTest extends AppTestCase {
    /**
     * Robolectric's application, used for resource strings and as the context StateManager reads
     * the stored session from.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Reaches the sign-in form from a fresh launch by picking the seeded Acme Ambassadors program
     * and then Sign in; it returns only once the email field exists, and tests that need the join
     * form press back from here.
     */
    private void openSignInForm() {
        launchApp();
        waitForScreen(ProgramListActivityV2.class);
        waitForText("Acme Ambassadors");
        clickText("Acme Ambassadors");
        waitForText("Sign in");
        clickText("Sign in");
        host.waitFor("the sign-in form", () -> host.top().findViewById(R.id.email) != null);
    }

    /**
     * Reads the form's one error label, which holds both the local validation messages and the
     * server's error text.
     */
    private String errorText() {
        return ((TextView) view(R.id.error_text)).getText().toString();
    }

    @Test
    public void signInStoresTheSessionAndLeavesOnlyTheFeed() {
        signInAsAda();
        // After sign-in the back stack must hold only MainActivity, so the program list and login
        // screens have been closed.
        assertEquals(Collections.singletonList("MainActivity"), host.screens());
        // 100 and 900 are the seeded ids of the Ambassadors program and of the member's membership
        // in it.
        assertEquals("100", StateManager.getCurrentProgramId(app));
        assertEquals("900", StateManager.getCurrentProgramMembershipId(app));
        assertEquals("active", StateManager.getProgramMembershipStatus(app));
        // The advocate profile is stored as JSON text, so a substring check on the e-mail is
        // enough to tell whose session was saved.
        assertTrue(StateManager.getadvocateJson(app).contains("ada@example.com"));
        // The password is sent in the body, not in the address that the server logs.
        assertTrue(server().store().log.stream().noneMatch(line -> line.contains("password1")));
    }

    @Test
    public void signInFormChecksItsFieldsAndShowsTheServersError() {
        openSignInForm();
        // Validation runs in a fixed order: an empty email is reported first, then an empty
        // password, and the email's format is judged only once both are filled; each step fills
        // one more field to reach the next message.
        click(R.id.sign_in);
        assertEquals(app.getString(R.string.invalid_email), errorText());
        type(R.id.email, "ada");
        click(R.id.sign_in);
        assertEquals(app.getString(R.string.invalid_password), errorText());
        type(R.id.password, "password1");
        click(R.id.sign_in);
        // "ada" has passed the emptiness check, so with a password present the format check is
        // what now fails.
        assertEquals(app.getString(R.string.invalid_email_format), errorText());
        type(R.id.email, "ada@example.com");
        type(R.id.password, "wrong-password1");
        click(R.id.sign_in);
        // Only well-formed input reaches the server; its error is shown as sent and the app stays
        // on LoginActivity.
        host.waitFor("the server's error", () -> errorText().equals("Wrong e-mail or password"));
        assertTrue(host.top() instanceof LoginActivity);
    }

    @Test
    public void joiningAsksToConfirmTheEmailAndTheLinkSignsIn() {
        openSignInForm();
        // Backing out of the sign-in form returns to the screen offering both Join and Sign in;
        // settle lets the change finish before the text is looked for.
        host.top().onBackPressed();
        host.settle();
        clickText("Join");
        host.waitFor("the join form", () -> host.top().findViewById(R.id.email) != null);
        type(R.id.email, "ada@example.com");
        type(R.id.password, "newpassword1");
        click(R.id.sign_in);
        // An address the server already holds is refused with the server's own message.
        host.waitFor("the server's error", () -> errorText().equals("An account with this e-mail already exists"));

        type(R.id.email, "grace@example.com");
        click(R.id.sign_in);
        waitForText("Confirm your e-mail");
        // The store keeps issued confirmation tokens as keys, and the test takes the first key as
        // the token just mailed, which holds while the store has just this one.
        String token = server().store().confirmationTokens.keySet().iterator().next();

        // Opening the confirmation link as a deep link both confirms the address and signs the new
        // member in, so it ends on the feed with an active membership.
        openLink("http://127.0.0.1:8720/web/acme/ambassadors/ease_of_access/email_confirmations/" + token);
        waitForScreen(MainActivity.class);
        waitForFeed();
        assertEquals("active", StateManager.getProgramMembershipStatus(app));
        assertTrue(StateManager.getadvocateJson(app).contains("grace@example.com"));
    }

    @Test
    public void forgottenPasswordLinkSetsANewPassword() {
        openSignInForm();
        clickText("Forgot your password?");
        waitForText("Reset your password");
        type(R.id.email_editor, "ada@example.com");
        clickText("Send the link");
        waitForText("Check your e-mail");
        // Reset tokens are read from the store the same way as confirmation tokens, taking the
        // first key.
        String token = server().store().resetTokens.keySet().iterator().next();

        // A reset screen of a stage the app doesn't know shows the error state.
        server().store().seed.getAsJsonObject("reset_flow").addProperty("stage", "choose_password");
        openLink("http://127.0.0.1:8720/web/acme/ambassadors/password_resets/" + token + "/edit");
        waitForText(app.getString(R.string.api_404_error));
        // Finishing the error screen keeps it from staying under the next attempt; the seed's
        // stage is then set to the one the app knows.
        host.top().finish();
        server().store().seed.getAsJsonObject("reset_flow").addProperty("stage", "set_new_password");
        openLink("http://127.0.0.1:8720/web/acme/ambassadors/password_resets/" + token + "/edit");
        waitForText("Set a new password");
        // The password holds & and +, which must be encoded in a form body; the store's copy
        // matching exactly shows they arrived intact.
        type(R.id.password, "brand&new+42");
        clickText("Save");
        waitForScreen(MainActivity.class);
        // Account 500 is the signed-in member.
        assertEquals("brand&new+42", server().store().accounts.get("500").password);
        // No logged request line carries a password= parameter, so the new password did not travel
        // in a URL.
        assertTrue(server().store().log.stream().noneMatch(line -> line.contains("password=")));
    }

    @Test
    public void termsLinkShowsTheBrandsPolicy() {
        openSignInForm();
        host.top().onBackPressed();
        host.settle();
        clickText("Join");
        host.waitFor("the join form", () -> host.top().findViewById(R.id.email) != null);
        // The terms link is found by the same localized string the join form shows.
        clickText(app.getString(R.string.terms_of_service));
        WebViewActivity terms = waitForScreen(WebViewActivity.class);
        // The policy is loaded as HTML data with a base URL rather than fetched as a page, so the
        // check reads Robolectric's record of the last loadDataWithBaseURL call.
        host.waitFor("the terms", () -> shadowOf((android.webkit.WebView) terms.findViewById(R.id.webview))
                .getLastLoadDataWithBaseURL().data.contains("These terms govern"));
    }

    @Test
    public void aSingleProgramOpensDirectly() {
        // Dropping the seed's second program leaves one, so the app skips the list and goes
        // straight to LoginActivity with program 100 already chosen; this must happen before
        // launchApp.
        server().store().seed.getAsJsonArray("programs").remove(1);
        launchApp();
        waitForScreen(LoginActivity.class);
        waitForText("Acme Ambassadors");
        assertEquals("100", StateManager.getCurrentProgramId(app));
    }

    @Test
    public void programChoiceOfflineOffersRetry() throws Exception {
        // With the server down before launch the program list cannot load and ProgramActivity
        // shows the offline text; after restart, retry loads the list and the second program's
        // name proves it.
        stopServer();
        launchApp();
        waitForScreen(ProgramActivity.class);
        waitForText(app.getString(R.string.network_offline));
        restartServer();
        clickText(app.getString(R.string.retry));
        waitForScreen(ProgramListActivityV2.class);
        waitForText("Acme Insiders");
    }

    @Test
    public void webWelcomeTakesTheSessionFromThePagesCookie() throws Exception {
        launchApp();
        waitForScreen(ProgramListActivityV2.class);
        waitForText("Acme Insiders");
        clickText("Acme Insiders");
        WelcomeActivity welcome = waitForScreen(WelcomeActivity.class);
        android.webkit.WebView webView = welcome.findViewById(R.id.webview);
        // The Insiders program signs members in on a web page instead of the native form, so the
        // welcome screen loads that page's URL.
        assertEquals("http://127.0.0.1:8720/web/acme/insiders/welcome", shadowOf(webView).getLastLoadedUrl());

        // The web view's part: the member signs in on the page, whose answer sets the session
        // cookie and sends the browser on to the program's page.
        HttpURLConnection post = (HttpURLConnection) new URL("http://127.0.0.1:8720/web/acme/insiders/session").openConnection();
        // Redirects are not followed, so the session answer's own Location and Set-Cookie headers
        // can be read.
        post.setInstanceFollowRedirects(false);
        post.setDoOutput(true);
        try (OutputStream out = post.getOutputStream()) {
            // The @ is percent-encoded because the body is form-encoded.
            out.write("email=ada%40example.com&password=password1".getBytes("UTF-8"));
        }
        String location = post.getHeaderField("Location");
        // Storing the cookie under the redirect target's URL does what the browser would, so the
        // app can find the session in CookieManager for that page.
        android.webkit.CookieManager.getInstance().setCookie(location, post.getHeaderField("Set-Cookie"));
        // Robolectric's web view loads nothing, so the client's page-start callback is called by
        // hand with the redirect target; that is what makes the app take the session and open the
        // feed.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, location, null);

        waitForScreen(MainActivity.class);
        waitForFeed();
        // 200 and 901 are the Insiders program and the membership the page's session belongs to.
        assertEquals("200", StateManager.getCurrentProgramId(app));
        assertEquals("901", StateManager.getCurrentProgramMembershipId(app));
    }

    @Test
    public void feedItemLinkShowsThatItemOrAnErrorAndOtherLinksGoBackToTheFeed() {
        signInAsAda();
        // Links other than a bare #feed/<id> fragment on the program path, including one whose
        // query string comes before the fragment, only bring the feed back, leaving MainActivity
        // alone on the stack.
        openLink("http://127.0.0.1:8720/web/acme/ambassadors/about");
        host.waitFor("the feed again", () -> host.screens().equals(Collections.singletonList("MainActivity")));
        openLink("http://127.0.0.1:8720/web/acme/ambassadors?from=spring news#feed/131");
        host.waitFor("the feed again", () -> host.screens().equals(Collections.singletonList("MainActivity")));

        // Item 131 exists in the seed, so the deep-link screen shows its title; 999 does not, so
        // the same screen shows the 404 text.
        openLink("http://127.0.0.1:8720/web/acme/ambassadors#feed/131");
        waitForScreen(DeepLinkingActivity.class);
        waitForText("Widget 3000 review");
        // The item screen is closed and the host settled so the next link starts from the feed.
        host.top().finish();
        host.settle();

        openLink("http://127.0.0.1:8720/web/acme/ambassadors#feed/999");
        waitForScreen(DeepLinkingActivity.class);
        waitForText(app.getString(R.string.api_404_error));
    }
}
