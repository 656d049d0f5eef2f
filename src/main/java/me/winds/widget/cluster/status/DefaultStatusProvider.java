/*
 * Supplies a ready-made StatusProvider for the loading, no-network, load-error, empty and
 * not-login statuses. Each nested class passes its DefaultStatus key to the super constructor and
 * builds its view by inflating a fixed layout resource. The container is used only for its
 * Context, so the returned view is not attached and gets no layout params from it. Every
 * getStatusView call inflates a fresh view, so a caller that wants reuse must cache the result.
 */
package me.winds.widget.cluster.status;

import android.view.View;
import android.view.ViewGroup;

import me.winds.widget.R;

public class DefaultStatusProvider {

    public static class DefaultLoadingStatusProvider extends StatusProvider {

        public DefaultLoadingStatusProvider() {
            super(DefaultStatus.STATUS_LOADING);
        }

        @Override
        public View getStatusView(ViewGroup container) {
            // Passing null as the root means the caller must add the view to a parent and supply
            // its layout params.
            return View.inflate(container.getContext(), R.layout.layout_status_loading, null);
        }
    }


    public static class DefaultNoNetWorkStatusProvider extends StatusProvider {

        public DefaultNoNetWorkStatusProvider() {
            super(DefaultStatus.STATUS_NO_NETWORK);
        }

        @Override
        public View getStatusView(ViewGroup container) {
            return View.inflate(container.getContext(), R.layout.layout_status_no_network, null);
        }
    }


    public static class DefaultLoadErrorStatusProvider extends StatusProvider {
        public DefaultLoadErrorStatusProvider() {
            super(DefaultStatus.STATUS_LOAD_ERROR);
        }

        @Override
        public View getStatusView(ViewGroup container) {
            return View.inflate(container.getContext(), R.layout.layout_status_load_error, null);
        }
    }


    public static class DefaultEmptyStatusProvider extends StatusProvider {
        public DefaultEmptyStatusProvider() {
            super(DefaultStatus.STATUS_EMPTY);
        }

        @Override
        public View getStatusView(ViewGroup container) {
            return View.inflate(container.getContext(), R.layout.layout_status_empty, null);
        }
    }


    /**
     * Same pattern as the providers above; a new status needs a subclass with its own key and
     * layout.
     */
    public static class DefaultNotLoginStatusProvider extends StatusProvider {
        public DefaultNotLoginStatusProvider() {
            super(DefaultStatus.STATUS_NOT_LOGIN);
        }

        @Override
        public View getStatusView(ViewGroup container) {
            return View.inflate(container.getContext(), R.layout.layout_status_not_login, null);
        }
    }
}
