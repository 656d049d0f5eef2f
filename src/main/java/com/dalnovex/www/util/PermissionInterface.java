/*
 * Contract for a screen that names its request code and permissions and handles the granted and
 * dialog cases.
 */
package com.dalnovex.www.util;

public interface PermissionInterface {

    int getRequestCode();

    String[] getPermissions();

    void okPermission();

    void showPermissionDialog();
}
