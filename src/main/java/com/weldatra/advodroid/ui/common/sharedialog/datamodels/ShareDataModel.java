/*
 * Wraps one share target, either an installed package or a resolved intent activity, and fills a
 * row's label and icon from it. Each constructor sets only one of the two fields. initShareItem
 * checks the package entry first and falls back to the resolve entry. Both label and icon are
 * loaded through the application-wide package manager.
 */
package com.weldatra.advodroid.ui.common.sharedialog.datamodels;

import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.databinding.BaseObservable;
import android.widget.ImageView;
import android.widget.TextView;

import com.weldatra.advodroid.WeldaTraApplication;

public class ShareDataModel extends BaseObservable {
    private PackageInfo packageInfo;
    private ResolveInfo resolveInfo;

    public PackageInfo getPackageInfo() {
        return packageInfo;
    }

    public ResolveInfo getResolveInfo() {
        return resolveInfo;
    }

    /**
     * The resolve entry stays null, so getPackageInfo() being null is how callers tell the two
     * kinds apart.
     */
    public ShareDataModel(PackageInfo packageInfo) {
        this.packageInfo = packageInfo;
    }

    public ShareDataModel(ResolveInfo resolveInfo) {
        this.resolveInfo = resolveInfo;
    }

    /**
     * The model must hold one of the two entries. Label and icon are reloaded from the package
     * manager each time a row is bound.
     */
    public static void initShareItem(TextView appName, ImageView sharedButton, ShareDataModel shareDataModel) {
        if (shareDataModel.packageInfo != null) {
            appName.setText(shareDataModel.packageInfo.applicationInfo.loadLabel(WeldaTraApplication.getInstance().getPackageManager()).toString());
            sharedButton.setImageDrawable(shareDataModel.packageInfo.applicationInfo.loadIcon(WeldaTraApplication.getInstance().getPackageManager()));
        } else {
            appName.setText(shareDataModel.resolveInfo.loadLabel(WeldaTraApplication.getInstance().getPackageManager()).toString());
            sharedButton.setImageDrawable(shareDataModel.resolveInfo.loadIcon(WeldaTraApplication.getInstance().getPackageManager()));
        }
    }
}
