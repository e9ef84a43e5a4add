/*
 * Binds each ProgramDataModel into the program_list_row layout through DataBoundAdapter. Every row
 * gets the same ActionCallback, so a click hands that row's model back to the activity. The text
 * color is applied again on every bind, because recycled holders come back through bindItem.
 */
package com.weldatra.advodroid.login.programlist;

import android.support.v4.content.ContextCompat;

import com.weldatra.advodroid.R;
import com.weldatra.advodroid.WeldaTraApplication;
import com.weldatra.advodroid.adapter.recycler.DataBoundAdapter;
import com.weldatra.advodroid.adapter.recycler.base.ActionCallback;
import com.weldatra.advodroid.adapter.recycler.base.DataBoundViewHolder;
import com.weldatra.advodroid.databinding.ProgramListRowBinding;
import com.weldatra.advodroid.login.programlist.datamodels.ProgramDataModel;

import java.util.ArrayList;
import java.util.List;

public class ProgramListAdapter extends DataBoundAdapter<ProgramListRowBinding> {
    /**
     * The empty initial list is replaced in the constructor by the caller's list, which is held by
     * reference and not copied.
     */
    List<ProgramDataModel> mProgramDataModels = new ArrayList<>();
    private ActionCallback mActionCallback;

    public ProgramListAdapter(ActionCallback actionCallback, List<ProgramDataModel> programDataModels) {
        super(R.layout.program_list_row);
        mActionCallback = actionCallback;
        mProgramDataModels = programDataModels;
    }

    @Override
    protected void bindItem(DataBoundViewHolder<ProgramListRowBinding> holder, final int position, List<Object> payloads) {
        // position indexes straight into the model list. payloads is ignored, so a partial update
        // rebinds the whole row.
        holder.binding.setData(mProgramDataModels.get(position));
        holder.binding.setCallback(mActionCallback);
        applyBrandColors(holder);
    }

    /**
     * Return the size of your data set (invoked by the layout manager)
     */
    @Override
    public int getItemCount() {
        return mProgramDataModels.size();
    }

    /**
     * Uses the same login primary color for every row, not a color taken from the row's brand.
     */
    public void applyBrandColors(DataBoundViewHolder<ProgramListRowBinding> holder) {
        holder.binding.programName.setTextColor(ContextCompat.getColor(WeldaTraApplication.getInstance(), R.color.color_login_primary));

    }

}
