/*
 * A base fragment that stores its host activity as a MainAccecsser in onAttach and passes toolbar
 * and presenter lookups to it. If the host does not implement the interface, the cast throws
 * ClassCastException. The RuntimeException branches therefore only fire when a lookup is made
 * before attach.
 */
package com.allelio.core;

import android.content.Context;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.allelio.core.mvp.DashBoardMvp;

public abstract class MvpFragment extends Fragment {

    MainAccecsser mainAccecsser;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mainAccecsser = (MainAccecsser) context;
    }

    public Toolbar getToolbar() {
        if (mainAccecsser!=null){
            return mainAccecsser.getToolbar();

        }else {
            throw new RuntimeException("Activity must implement MainAccesser interface");

        }


    }

    public DashBoardMvp.Presenter getMainPresenter() {
        if (mainAccecsser!=null){
            return mainAccecsser.getMainPresenter();

        }else {
            throw new RuntimeException("Activity must implement MainAccesser interface");

        }


    }

    /**
     * The contract a host activity must implement to expose its toolbar and main presenter to
     * these fragments.
     */
    public interface MainAccecsser {
        Toolbar getToolbar();
        DashBoardMvp.Presenter getMainPresenter();
    }
}
