/*
 * Shows each of three dialog fragment types without a border. Each method gives the fragment the
 * Dialog_No_Border style and adds it to the given FragmentManager in its own transaction. The
 * transaction is tagged with the calling activity's simple class name, and the three methods
 * differ only in the fragment type they accept.
 */
package com.dalnovex.www.util;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.dalnovex.www.R;
import com.dalnovex.www.widget.DgDialogFrag;
import com.dalnovex.www.widget.ServiceBtnDialogFragment;
import com.dalnovex.www.widget.TwoBtnDialogFragment;

public class SkipDialogUtil {
    /**
     * The style is set before the transaction is committed, so it is in place when the dialog is
     * created. commitAllowingStateLoss lets the add go through even after the activity has saved
     * its state, but the dialog is then lost if that saved state is restored.
     */
    public static void skipDgDialog(Activity activity, FragmentManager fm, DgDialogFrag dgDialogFrag){
        dgDialogFrag.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_No_Border);
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(dgDialogFrag, activity.getClass().getSimpleName());
        ft.commitAllowingStateLoss();
    }
    public static void twoBtnDgDialog(Activity activity, FragmentManager fm, TwoBtnDialogFragment twoBtnDialogFragment){
        twoBtnDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_No_Border);
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(twoBtnDialogFragment, activity.getClass().getSimpleName());
        ft.commitAllowingStateLoss();
    }
    public static void skipServiceDialog(Activity activity, FragmentManager fm, ServiceBtnDialogFragment serviceBtnDialogFragment){
        serviceBtnDialogFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_No_Border);
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(serviceBtnDialogFragment, activity.getClass().getSimpleName());
        ft.commitAllowingStateLoss();
    }

}
