/*
 * Reads a program list passed as JSON in the "program_response" intent extra, then either
 * continues straight into the only program or shows every program as a row to pick from. A row
 * click and the single-program case both call launchWelcomeActivity. That method finds the
 * program's brand among the linked brands, stores program and brand settings in StateManager,
 * syncs the program's content channels through ContentChannelDAO, and starts the next screen.
 * mProgramResponse is state shared by onCreate and the row callback, so it must be parsed before
 * any click can arrive.
 */
package com.weldatra.advodroid.login.programlist;

import android.app.Activity;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Window;
import android.view.WindowManager;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.activity.WelcomeActivity;
import com.weldatra.advodroid.adapter.recycler.base.ActionCallback;
import com.weldatra.advodroid.databinding.ProgramListBinding;
import com.weldatra.advodroid.login.authentication.LoginActivity;
import com.weldatra.advodroid.login.programlist.datamodels.ProgramDataModel;
import com.weldatra.advodroid.login.programlist.datamodels.ProgramListDataModel;
import com.weldatra.advodroid.model.Brand;
import com.weldatra.advodroid.model.ContentChannel;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.model.ProgramResponse;
import com.weldatra.advodroid.provider.ContentChannelDAO;
import com.weldatra.advodroid.util.ApiServiceUtil;
import com.weldatra.advodroid.util.JsonUtil;
import com.weldatra.advodroid.util.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * This is the class for showing the program list page that has all the programs
 * following under a brand for a user to choose from
 */

public class ProgramListActivityV2 extends AppCompatActivity {
    private ProgramListBinding mViewBinder;
    private ProgramResponse mProgramResponse;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView below; Android rejects window
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The tinted drawable is not kept in a field here, so any lasting effect depends on what
        // UIUtil.tintDrawable does to the drawable it is given.
        Drawable arrow_drawable = ContextCompat.getDrawable(WeldaTraApplication.getInstance(), R.drawable.program_list_right_arrow);
        UIUtil.tintDrawable(arrow_drawable, ContextCompat.getColor(WeldaTraApplication.getInstance(), R.color.color_login_primary));

        mViewBinder = DataBindingUtil.setContentView(this, R.layout.program_list_activity);
        // A row model keeps only a name and its list position, so the callback maps a click back
        // to a Program by that position; for example, the row built with index 2 resolves to
        // getPrograms().get(2). This works only while the program list keeps the order it had when
        // the rows were built.
        final ActionCallback actionCallback = new ActionCallback() {
            @Override
            public void onClick(BaseObservable dataModel) {
                launchWelcomeActivity(mProgramResponse.getPrograms().get(((ProgramDataModel) dataModel).getProgramNameIndex()));
            }
        };
        mViewBinder.programList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        // Turning off nested scrolling stops the list from sending nested scroll events to a
        // scrolling parent, so the list scrolls together with the page around it.
        ViewCompat.setNestedScrollingEnabled(mViewBinder.programList, false);
        String json = getIntent().getStringExtra("program_response");
        // If the extra is missing, parsing returns null, or there is no linked section, nothing is
        // bound and the screen stays without a title or rows. getPrograms never returns null, so
        // that part of the check always passes.
        if (json != null) {
            mProgramResponse = JsonUtil.parseJSON(json, ProgramResponse.class);
            if (mProgramResponse != null && mProgramResponse.getLinked() != null && mProgramResponse.getPrograms() != null) {
                // Exactly one program skips the chooser. Zero programs fall through to the list
                // branch and produce an empty adapter.
                if (mProgramResponse.getPrograms().size() == 1) {
                    launchWelcomeActivity(mProgramResponse.getPrograms().get(0));
                } else {
                    // The screen title comes from the first linked brand, whichever brand each
                    // program belongs to.
                    mViewBinder.setData(new ProgramListDataModel(mProgramResponse.getLinked().getBrands().get(0).getName()));
                    List<ProgramDataModel> mData = new ArrayList<>();
                    for (int i = 0; i < mProgramResponse.getPrograms().size(); i++) {
                        // Passing i as the stored index is what lets the row callback find this
                        // Program again.
                        mData.add(i, new ProgramDataModel(mProgramResponse.getPrograms().get(i).getName(), i));
                    }
                    ProgramListAdapter mAdapter = new ProgramListAdapter(actionCallback, mData);
                    mViewBinder.programList.setAdapter(mAdapter);
                }
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Puts the raw JSON under "program_response", the key onCreate reads. It also copies
     * EXTRA_TEXT from the calling activity's own intent so that value travels to this screen.
     */
    public static Intent makeIntent(final Activity fromActivity, final String json) {
        final Intent newProgramListActivityV2Intent = new Intent(fromActivity, ProgramListActivityV2.class);
        newProgramListActivityV2Intent.putExtra("program_response", json);
        newProgramListActivityV2Intent.putExtra(Intent.EXTRA_TEXT, fromActivity.getIntent().getStringExtra(Intent.EXTRA_TEXT));
        return newProgramListActivityV2Intent;
    }

    /**
     * Runs for both the single-program shortcut and a row click. It saves the chosen program's
     * settings and channels before routing the user.
     */
    public void launchWelcomeActivity(Program selectedProgram) {
        List<Brand> brandList = mProgramResponse.getLinked().getBrands();
        Brand mProgramBrand = null;
        // Does a linear search that matches the program's linked brand id against each brand id,
        // and stops at the first match.
        for (Brand brand : brandList) {
            if (selectedProgram.getLinks().getBrand().equals(brand.getId())) {
                mProgramBrand = brand;
                break;
            }
        }
        // The same URL is stored in StateManager and later handed to WelcomeActivity when there is
        // no session and native login is off.
        String url = ApiServiceUtil.getWelcomeUrl(selectedProgram.getSlug(), mProgramBrand.getSlug());

        // These values must be stored before the routing below, because that code reads the
        // native-login flag back from StateManager.
        StateManager.setCurrentProgramId(this, selectedProgram.getId());
        StateManager.setProgramName(this, selectedProgram.getName());
        StateManager.setBrandName(this, mProgramBrand.getName());
        StateManager.setProgramBrandSlug(this, mProgramBrand.getSlug());
        StateManager.setBrandId(this, mProgramBrand.getId());
        StateManager.setProgramIconUrl(this, selectedProgram.getLogoImageUrl());
        StateManager.setHomeChannelId(this, selectedProgram.getDefaultContentChannelId());
        StateManager.setHomeChannelId(this, selectedProgram.getDefaultContentChannelId());
        StateManager.setAutoPublishStatus(this, selectedProgram.getAutoPublishSubmittedContent());
        StateManager.setProgramUrl(this, url);
        StateManager.setAllowSubmitContent(this, selectedProgram.getAllowSubmitContent());
        StateManager.setPersonalizedFeedEnabled(this, selectedProgram.getPersonalizedFeedEnabled());
        StateManager.setNativeLoginEnabled(this, selectedProgram.getNativeLoginEnabled());
        StateManager.setContentViewedFlag(this, selectedProgram.getContentViewedEnabled());

        // Results follow the order of the program's channel id list. An id with no matching
        // channel is skipped, and a channel listed twice in the linked list is added twice.
        List<ContentChannel> programChannelList = new ArrayList<>();
        List<ContentChannel> allChannelList = mProgramResponse.getLinked().getContentChannels();
        for (String channelId : selectedProgram.getLinks().getContentChannels()) {
            for (ContentChannel channel : allChannelList) {
                if (channel.getId().equals(channelId)) {
                    programChannelList.add(channel);
                }
            }
        }

        // After the sync, notifyChange on the channel CONTENT_URI tells registered observers to
        // re-query the channel data.
        ContentChannelDAO.syncContentChannels(this, programChannelList);
        this.getContentResolver().notifyChange(ContentChannelDAO.ContentChannelDB.CONTENT_URI, null);

        String sessionId = StateManager.getSessionId(this);

        // Signed-in users go to the main screen, others to native login or the welcome page.
        if (sessionId != null) {
            startActivity(MainActivity.makeIntent(this));
        } else if (StateManager.getNativeLoginEnabled(this)) {
            startActivity(LoginActivity.makeIntent(this));
        } else {
            startActivity(WelcomeActivity.makeIntent(this, url));
        }
    }
}
