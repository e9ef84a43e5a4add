package com.weldatra.advodroid;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.login.programlist.ProgramListActivityV2;

import org.junit.Test;

public class ExploreTmpTest extends AppTestCase {
    @Test
    public void explore() {
        launchApp();
        host.waitFor("program list", () -> host.top() instanceof ProgramListActivityV2);
        Activity a = host.top();
        RecyclerView list = a.findViewById(R.id.program_list);
        host.settle();
        list.getChildAt(0).performClick();
        host.waitFor("landing", () -> host.top().findViewById(R.id.login) != null);
        host.top().findViewById(R.id.login).performClick();
        host.waitFor("login form", () -> host.top().findViewById(R.id.email) != null);
        ((EditText) host.top().findViewById(R.id.email)).setText("ada@example.com");
        ((EditText) host.top().findViewById(R.id.password)).setText("password1");
        host.top().findViewById(R.id.sign_in).performClick();
        host.waitFor("main", () -> host.top() instanceof MainActivity);
        host.waitFor("feed", () -> {
            RecyclerView feed = host.top().findViewById(R.id.feed);
            return feed != null && feed.getAdapter() != null && feed.getAdapter().getItemCount() > 3;
        });
        RecyclerView feed = host.top().findViewById(R.id.feed);
        System.out.println("FEED " + feed.getAdapter().getItemCount() + " children " + feed.getChildCount());
    }
}
