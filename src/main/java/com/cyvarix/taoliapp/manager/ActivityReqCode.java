/*
 * Holds request code 100 for matching the app-install activity result.
 */
package com.cyvarix.taoliapp.manager;

public interface ActivityReqCode {
    int REQUEST_CODE_APP_INSTALL = 100;
}
