package com.weldatra.advodroid.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

    protected FragmentBackHandlerInterface backHandlerInterface;


    public interface FragmentBackHandlerInterface {
        void setSelectedFragment(BaseFragment backHandledFragment);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must implement FragmentBackHandlerInterface; any other host fails
        // here in onCreate, before onStart can use the field.
        if(!(getActivity() instanceof FragmentBackHandlerInterface)) {
            throw new ClassCastException("Hosting activity must implement FragmentBackHandlerInterface");
        } else {
            this.backHandlerInterface = (FragmentBackHandlerInterface) getActivity();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Mark this fragment as the selected fragment.
        backHandlerInterface.setSelectedFragment(this);
    }

    /**
     * Derived classes will handle the behaviour of back button and return a boolean.
     *
     * @return true if fragment handled the back press itself, false otherwise
     */
    public abstract boolean onBackPressed();


}
