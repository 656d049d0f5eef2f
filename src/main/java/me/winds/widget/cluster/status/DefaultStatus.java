/*
 * String keys for the built-in statuses; the providers in this package pass one of these to the
 * StatusProvider constructor to tag the view they build.
 */
package me.winds.widget.cluster.status;

public class DefaultStatus {

    public static final String STATUS_UNDEFINED = "undefined";

    public static final String STATUS_LOADING = "my_dailog_loading";

    public static final String STATUS_NO_NETWORK = "no_network";

    public static final String STATUS_LOAD_ERROR = "load_error";

    public static final String STATUS_EMPTY = "empty";

    /**
     * STATUS_UNDEFINED and this key have no default provider in DefaultStatusProvider.
     */
    public static final String STATUS_LOGIC_ERROR = "logic_error";

    public static final String STATUS_NOT_LOGIN = "not_login";
}
