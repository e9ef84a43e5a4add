package com.weldatra.advodroid.util.submitcontent;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.weldatra.advodroid.R;

/**
 * This handles all common logic for showing loadViews or progress indicators while
 * async tasks are running.
 *
 */
public abstract class AsyncTasker<T> extends AsyncTask<String, Integer, T> {
	private ProgressDialog dialog;
	private Context mContext;
	private String message;
	private View mLoadView;
	private boolean showDialog;

	/**
	 * The dialog is built here, so it needs a context that can show windows; getShowDialog() is
	 * called from the constructor, so overrides must not rely on subclass fields.
	 */
	public AsyncTasker(Context iContext, String iMessage) {
		mContext = iContext;
		message = iMessage;
		showDialog = getShowDialog();

		if (showDialog) {
			dialog = new ProgressDialog(mContext);
		}
	}


	/**
	 * Override to return false to skip the progress dialog; dialog then stays null.
	 */
	public boolean getShowDialog(){
		return true;
	}


	@Override
	protected void onPreExecute() {
		// A load view, when set, takes precedence over the dialog.
		if (mLoadView != null) {
			mLoadView.setVisibility(View.VISIBLE);
		}
		else if (showDialog) {
			dialog.setMessage(message);
			dialog.show();
		}
		
		super.onPreExecute();
	}

	@Override
	protected T doInBackground(String... params) {
		return doTask(params);
	}


	@Override
	protected void onCancelled() {
		if (dialog != null) {
			dialog.dismiss();
		}
		Toast.makeText(mContext, R.string.unable_to_get_data,
				Toast.LENGTH_LONG).show();
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(T result) {
		// Mirrors onPreExecute so that whichever indicator was shown is the one hidden.
		if (mLoadView != null) {
			mLoadView.setVisibility(View.GONE);
		}
		else if (dialog != null) {
			dialog.dismiss();			
		}
		
		onAsynTaskComplete(result);
	}


	/**
	 * This is called with the result of doTask(). You should populate your views
	 * here. The dialog has already been dismissed when this
	 * method is called.
	 * 
	 */
	public abstract void onAsynTaskComplete(T result);



	/**
	 * Handles all operations in the background and returns the result that should be
	 * populated into the view. That object is then subsequently fed
	 * into the onAsynTaskComplete for you to handle.
	 */
	public abstract T doTask(String... params);

}
