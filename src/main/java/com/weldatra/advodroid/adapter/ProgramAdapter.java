/*
 * Lists the programs of one ProgramResponse with each program's name and logo, and handles the tap
 * that selects a program. Selecting looks up the program's brand among the response's linked
 * brands and writes program and brand settings into StateManager. It then saves the program's
 * linked content channels and notifies their content URI. Finally it opens the main screen when a
 * session exists, and otherwise the login or the welcome screen.
 */
package com.weldatra.advodroid.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.weldatra.advodroid.R;
import com.weldatra.advodroid.StateManager;
import com.weldatra.advodroid.activity.MainActivity;
import com.weldatra.advodroid.activity.WelcomeActivity;
import com.weldatra.advodroid.login.authentication.LoginActivity;
import com.weldatra.advodroid.model.Brand;
import com.weldatra.advodroid.model.ContentChannel;
import com.weldatra.advodroid.model.Program;
import com.weldatra.advodroid.model.ProgramResponse;
import com.weldatra.advodroid.provider.ContentChannelDAO;
import com.weldatra.advodroid.util.ApiServiceUtil;

import java.util.ArrayList;
import java.util.List;

public class ProgramAdapter extends BaseAdapter {

    private final Activity activity;
    private final ProgramResponse response;

    public ProgramAdapter( final Activity activity, final ProgramResponse response) {
        this.activity = activity;
        this.response = response;
    }

    @Override
    public int getCount() {
        // Counts the response's program list directly; an empty list yields no rows.
        return response.getPrograms().size();
    }

    @Override
    public Program getItem(final int i) {
        return response.getPrograms().get(i);
    }

    @Override
    public long getItemId(final int i) {
        return 0;
    }

    @Override
    public View getView(final int position, final View view, final ViewGroup viewGroup) {
        // A supplied row is reused, so the text, the logo and the click listener are all reset for
        // the current program on each call.
        View result = view;
        if (result == null) {
            result = LayoutInflater.from(activity).inflate(R.layout.list_item_program, null);
        }

        final Program program = getItem(position);
        final TextView containerTextView = (TextView) result.findViewById(R.id.program_text);
        containerTextView.setText(program.getName());

        final ImageView containerImageView = (ImageView) result.findViewById(R.id.program_icon);
        // A null logo URL clears the image so a reused row does not keep another program's logo;
        // otherwise Glide cross-fades in the center-cropped logo.
        if (program.getLogoImageUrl() != null) {
            Glide
                    .with(activity)
                    .load(program.getLogoImageUrl())
                    .crossFade()
                    .centerCrop()
                    .into(containerImageView);
        } else {
            containerImageView.setImageDrawable(null);
        }

        result.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                launchWelcomeActivity(program);
            }
        });
        return result;
    }

    public void launchWelcomeActivity(final Program selectedProgram) {

        List<Brand> selectedProgramBrands = response.getLinked().getBrands();
        //get the matching brand for the selected program
        Brand selectedProgramBrand = null;
        // The first linked brand whose id equals the program's brand link is used; a match is
        // required, because the brand's slug, name and id are read below.
        for (Brand brand : selectedProgramBrands) {
            if (selectedProgram.getLinks().getBrand().equals(brand.getId())) {
                selectedProgramBrand = brand;
                break;
            }
        }

        // The welcome URL combines the program slug with the brand slug; it is stored as the
        // program URL and passed to the welcome screen.
        final String url = ApiServiceUtil.getWelcomeUrl(selectedProgram.getSlug(), selectedProgramBrand.getSlug());

        StateManager.setCurrentProgramId(activity, selectedProgram.getId());
        StateManager.setProgramName(activity, selectedProgram.getName());
        StateManager.setBrandName(activity, selectedProgramBrand.getName());
        StateManager.setProgramBrandSlug(activity, selectedProgramBrand.getSlug());
        StateManager.setBrandId(activity, selectedProgramBrand.getId());
        StateManager.setProgramIconUrl(activity, selectedProgram.getLogoImageUrl());
        StateManager.setHomeChannelId(activity, selectedProgram.getDefaultContentChannelId());
        StateManager.setHomeChannelId(activity, selectedProgram.getDefaultContentChannelId());
        StateManager.setAutoPublishStatus(activity, selectedProgram.getAutoPublishSubmittedContent());
        StateManager.setProgramUrl(activity, url);
        StateManager.setAllowSubmitContent(activity, selectedProgram.getAllowSubmitContent());
        // ChannelAdapter hides its follow buttons when this personalized-feed flag is false.
        StateManager.setPersonalizedFeedEnabled(activity, selectedProgram.getPersonalizedFeedEnabled());
        StateManager.setContentViewedFlag(activity, selectedProgram.getContentViewedEnabled());
        StateManager.setNativeLoginEnabled(activity, selectedProgram.getNativeLoginEnabled());

        // Collect the content channels linked to the selected program
        final List<ContentChannel> contentChannels = new ArrayList<>();
        final List<ContentChannel> linkedContentChannels = response.getLinked().getContentChannels();
        // Channels keep the order of the program's link list: links [c2, c1] against linked
        // channels [c1, c2, c3] give [c2, c1]. Ids with no linked entry are skipped.
        for (final String contentChannelId : selectedProgram.getLinks().getContentChannels()) {
            for (final ContentChannel contentChannel : linkedContentChannels) {
                if (contentChannel.getId().equals(contentChannelId)) {
                    contentChannels.add(contentChannel);
                }
            }
        }

        // Save content channels to the DB
        ContentChannelDAO.syncContentChannels(activity, contentChannels);
        // Notifying the channel URI after the sync tells observers registered on it that the
        // stored channels changed.
        activity.getContentResolver().notifyChange(ContentChannelDAO.ContentChannelDB.CONTENT_URI, null);

        final String sessionId = StateManager.getSessionId(activity);
        // Without a session, the native-login flag written above picks the login screen, and
        // otherwise the welcome page opens at the program URL.
        if (sessionId != null) {
            activity.startActivity(MainActivity.makeIntent(activity));
        } else {
            if (StateManager.getNativeLoginEnabled(activity)) {
                activity.startActivity(LoginActivity.makeIntent(activity));
            } else {
                activity.startActivity(WelcomeActivity.makeIntent(activity, url));
            }
        }
    }
}
