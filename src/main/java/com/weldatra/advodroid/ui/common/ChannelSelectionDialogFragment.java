/*
 * Shows a multi-choice list of the channels from Util.getExploreTabChannels, sorted by name, with
 * the channels whose names appear in the "Channels" argument already ticked. Ticks and unticks
 * keep a map of the chosen channels keyed by id. Confirm posts that map in a
 * SelectedChannelsEvent, and every way of closing posts a ChannelSelectorDismissedEvent.
 * onCreateDialog fills the three parallel lists first and then builds the dialog from them.
 */
package com.weldatra.advodroid.ui.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.events.ChannelSelectorDismissedEvent;
import com.weldatra.advodroid.events.SelectedChannelsEvent;
import com.weldatra.advodroid.model.ContentChannel;
import com.weldatra.advodroid.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ArrayUtils;
import org.greenrobot.eventbus.EventBus;

public class ChannelSelectionDialogFragment extends DialogFragment {
    /**
     * Channels ticked right now, keyed by id. It is seeded with the pre-selected channels and then
     * changed by each click, and this same map goes into SelectedChannelsEvent.
     */
    private Map<String, ContentChannel> mSelectedChannels = new HashMap<>();
    private List<ContentChannel> mChannels;
    /**
     * Index-aligned with mChannels and mChannelNames, so entry i is the starting tick state of
     * mChannels.get(i).
     */
    private List<Boolean> mPreSelected = new ArrayList<>();
    private List<String> mChannelNames = new ArrayList<>();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        //Generate list and dialog
        initializeDialogData(getArguments().getStringArrayList("Channels"));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // setMultiChoiceItems needs a primitive boolean[], so ArrayUtils.toPrimitive unboxes the
        // Boolean list; both arrays follow the sorted order of mChannels.
        builder.setMultiChoiceItems(mChannelNames.toArray(new String[0]),
                ArrayUtils.toPrimitive(mPreSelected.toArray(new Boolean[mPreSelected.size()])),
                new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int position, boolean isSelected) {
                        // The position argument contains the index
                        // of the clicked item
                        ContentChannel contentChannel = mChannels.get(position);
                        if (isSelected) {
                            mSelectedChannels.put(contentChannel.getId(), contentChannel);
                        } else if (mSelectedChannels.containsKey(contentChannel.getId())) {
                            mSelectedChannels.remove(contentChannel.getId());
                        }
                    }
                });

        builder.setCancelable(true);
        builder.setTitle(R.string.select_channels_dialog);
        builder.setNegativeButton(R.string.back, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
                dismiss();
            }
        });

        // AlertDialog closes itself after a button click, so onDismiss runs after this and its
        // dismissed event follows the SelectedChannelsEvent.
        builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                sendChannelsSelectedEvent();
            }
        });

        // Create the dialog
        AlertDialog channelListDialog = builder.create();
        channelListDialog.setCanceledOnTouchOutside(true);
        return channelListDialog;
    }

    /**
     * For example, channels News and Art with preSelectedChannels ["News"] give names [Art, News],
     * flags [false, true] and a map holding only News under its id.
     */
    private void initializeDialogData(ArrayList<String> preSelectedChannels) {
        mChannels = Util.getExploreTabChannels(getActivity());
        // Sort channels by name
        Collections.sort(mChannels, new Comparator<ContentChannel>() {
            @Override
            public int compare(ContentChannel lhs, ContentChannel rhs) {
                // String.compareTo is case-sensitive, so "Zebra" sorts before "apple".
                return lhs.getName().compareTo(rhs.getName());
            }
        });

        for (ContentChannel eachChannel : mChannels) {
            mChannelNames.add(eachChannel.getName());
            // Pre-selection matches on channel name, while the selection map is keyed by id.
            if (preSelectedChannels.contains(eachChannel.getName())) {
                mPreSelected.add(true);
                mSelectedChannels.put(eachChannel.getId(), eachChannel);
            } else {
                mPreSelected.add(false);
            }
        }
    }

    /**
     * Runs for Back, Confirm, touching outside and the back key alike, so listeners get one
     * dismissed event however the dialog closes.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Notify listeners that the channel selector was dismissed
        EventBus.getDefault().post(new ChannelSelectorDismissedEvent());
    }

    /**
     * onCreateDialog reads the "Channels" key from the arguments without a null check, so
     * instances built with this factory have the list it needs.
     */
    public static ChannelSelectionDialogFragment createInstance(ArrayList<String> selectedChannels) {
        ChannelSelectionDialogFragment channelSelectionDialogFragment = new ChannelSelectionDialogFragment();
        Bundle args = new Bundle();
        args.putStringArrayList("Channels", selectedChannels);
        channelSelectionDialogFragment.setArguments(args);
        return channelSelectionDialogFragment;
    }

    private void sendChannelsSelectedEvent() {
        EventBus.getDefault().post(new SelectedChannelsEvent(mSelectedChannels));
    }
}
