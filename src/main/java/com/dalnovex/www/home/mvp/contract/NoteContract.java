/*
 * Pairs the note presenter with its view. The presenter sends note submissions and list requests
 * built from HttpParams. The view receives either a success flag with a message, or a list with
 * its total count.
 */
package com.dalnovex.www.home.mvp.contract;

import com.dalnovex.www.common.presenter.BasePresenter;
import com.dalnovex.www.common.presenter.BaseView;
import com.dalnovex.www.home.bean.NoteBean;
import com.lzy.okgo.model.HttpParams;

import java.util.List;

public interface NoteContract {
    interface NotePresenter extends BasePresenter {
        void commitNote(HttpParams params);

        void getNoteList(HttpParams params);
    }

    interface NoteView extends BaseView {
        void processCommitResult(boolean isSuccess, String message);

        void processNoteList(List<NoteBean> list, int count);
    }
}
